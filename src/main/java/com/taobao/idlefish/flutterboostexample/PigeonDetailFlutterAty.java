/*
 * Flutter host activity with no behavior of its own; withNewEngine targets this class.
 */
package com.taobao.idlefish.flutterboostexample;

/**
 * 示例 加载flutter的Activity
 */
public class PigeonDetailFlutterAty extends CustomBoostNormalActivity {

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder(PigeonDetailFlutterAty.class);
    }

}
