package com.elrenix.elrenix.utils;

/**
 * JavaScript handed to a WebView's loadUrl.
 */
public class BrowserJsInject {

    /**
     * A "javascript:" URL that gives each video of the page the given source (when it has none)
     * and routes its full-screen request to the app's "FULLSCREEN" bridge (eventFun), so the app
     * turns the screen instead of the page. Running it again on the same page changes nothing.
     */
    public static String fullScreenByJs(String url) {
        String src = url == null ? "" : url.replace("\\", "\\\\").replace("'", "\\'");
        return "javascript:(function(){"
                + "var videos=document.getElementsByTagName('video');"
                + "for(var i=0;i<videos.length;i++){"
                + "var v=videos[i];"
                + "if(v.getAttribute('data-app-fs')){continue;}"
                + "v.setAttribute('data-app-fs','1');"
                + "if(!v.src&&'" + src + "'!==''){v.src='" + src + "';}"
                + "var toApp=function(e){if(window.FULLSCREEN){e.preventDefault();window.FULLSCREEN.eventFun();}};"
                + "v.addEventListener('webkitbeginfullscreen',toApp);"
                + "v.addEventListener('dblclick',toApp);"
                + "}})()";
    }
}
