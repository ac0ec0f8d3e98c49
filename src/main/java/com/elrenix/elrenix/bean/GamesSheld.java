/*
 * Wraps the list of race results, each a GamesRankBean.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class GamesSheld {
    private List<GamesRankBean> user_result;

    public List<GamesRankBean> getUser_result() {
        return user_result;
    }
}
