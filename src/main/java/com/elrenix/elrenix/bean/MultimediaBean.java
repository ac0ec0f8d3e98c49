package com.elrenix.elrenix.bean;

public class MultimediaBean {
}
