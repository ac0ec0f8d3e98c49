/*
 * Registers with React Native one native module, RNBridgeController, and six view managers. Each
 * view manager ties a JavaScript view name to a native class named by a string.
 */
package com.elrenix.elrenix.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.elrenix.elrenix.rn.view.BaseViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//注册原生模块和原生视图组件
public class InterfaceReactPackage implements ReactPackage {
	/**
	 * Set to the module built by the latest createNativeModules call; null before that.
	 */
	public RNBridgeController bridgeController;

	//创建一个自定义原生模块
	//RN的上下文，原生和RN之间的一步调用
	@Override
	public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
		bridgeController = new RNBridgeController(reactApplicationContext);

		List<NativeModule> nativeModules = new ArrayList<>();
		nativeModules.add(bridgeController);

		return nativeModules;
	}

	//自定义视图组件
	@Override
	public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
		// Class names are passed as plain strings, not class references, so each must match the
		// full name of a class in the app exactly.
		return Arrays.<ViewManager>asList(
				new BaseViewManager(reactApplicationContext,"HomeView", "com.elrenix.elrenix.home.fgt.HomeFgt3"),
				new BaseViewManager(reactApplicationContext,"CommunityView", "com.elrenix.elrenix.home.fgt.CircleFgt"),
				new BaseViewManager(reactApplicationContext,"KnowledgeView", "com.elrenix.elrenix.home.home_v42.KnowledgeFgt"),
				new BaseViewManager(reactApplicationContext,"MineView", "com.elrenix.elrenix.home.fgt.MineFgt2"),
				new BaseViewManager(reactApplicationContext,"SeekView", "com.elrenix.elrenix.home.seek.fragment.RNSeekForFirstFgt"),
				new BaseViewManager(reactApplicationContext,"AuctionView", "com.elrenix.elrenix.home.auction.RNAuctionFgt")
		);
	}

}
