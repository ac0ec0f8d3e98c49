/*
 * Subclasses the push SDK's JCommonService without adding any behaviour.
 */
package com.elrenix.elrenix.receiver;

import cn.jpush.android.service.JCommonService;

public class JPService extends JCommonService {

    public JPService() {
        super();
    }

}
