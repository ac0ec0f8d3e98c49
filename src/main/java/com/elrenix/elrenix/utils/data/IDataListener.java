package com.elrenix.elrenix.utils.data;

/**
 * 数据获取通知接口
 */
public interface IDataListener {

    /**
     * 获取数据
     *
     * @param object 数据
     */
    <T> void receive(T object);
}
