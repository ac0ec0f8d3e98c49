/*
 * Carries out live-room actions for an Activity. It calls the backend request helpers (AliLive,
 * Auction, User, Member, LiveRoom) and reads or writes state on the host Activity. Most request
 * methods follow one pattern: show the progress dialog, send the request, then remove the dialog
 * in each of onComplete, onError and onException. Only onComplete passes a result to the caller's
 * LiveBusinessRunnable, by setT followed by run. The auction methods choose between a topic
 * auction and a free auction from flags on MvmLiveDetail's data, then forward payloads to the push
 * activity's auction view as numbered message types. The accessors at the end cast the Activity to
 * LiveBaseAty, so callers must pass such an activity.
 */
package com.elrenix.elrenix.home.live.v2.manager;

import android.app.Activity;

import com.quatevo.leen_frame.HttpTool.ApiListener;
import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.LiveBaseAty;
import com.elrenix.elrenix.home.live.LiveRoomPushActivity;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.util.ConnLiveParam;
import com.elrenix.elrenix.http.AliLive;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.http.LiveRoom;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.view.ViewUtil;

import java.util.Map;

/**
 * Holds no fields, so each call's state lives in the Activity argument and in the listener
 * closures. The anonymous listeners capture activity and businessRunnable, which is why those
 * parameters are declared final.
 */
public class LiveBusinessImpl implements ILiveBusiness {

    @Override
    public void toSendNotice(final Activity activity, Map<String, String> param) {
        // Shown before the request. Each of the three callbacks below removes it, so the dialog
        // closes on success, on server error and on exception alike.
        ViewUtil.showProgressDialog(activity);
        AliLive.ChangeNotice(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                // Every callback in this class calls super first, so the base listener's handling
                // runs before the local steps.
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                // Only the success path shows a confirmation.
                showToast("修改成功");

            }

            // The failure callbacks only close the dialog and never call back into the caller.
            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toNotifyFans(final Activity activity, Map<String, String> param) {
        // The cast requires a LiveRoomPushActivity; any other Activity throws ClassCastException
        // here. isNotify is read from and set on that activity instance, so the once-per-live
        // limit lasts as long as the instance does.
        if (!((LiveRoomPushActivity) activity).isNotify) {
            ((LiveRoomPushActivity) activity).setHasNotify();

            // The flag was already set before this request went out, so a send that errors still
            // counts as the one notification for this activity.
            ViewUtil.showProgressDialog(activity);
            // Only a successful send shows the toast.
            AliLive.LiveNotifySend(param, new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    ViewUtil.removeProgressDialog(activity);
                    ToastUtils.showToast(activity, "推送成功");
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    ViewUtil.removeProgressDialog(activity);
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    ViewUtil.removeProgressDialog(activity);
                }
            });
        } else {
            // Reached on every call after the first for this activity, whether or not the first
            // request succeeded.
            ToastUtils.showToast(activity, "每场直播，只能通知一次粉丝哦！");
        }
    }

    @Override
    public void toAddSensitive(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // On success the "id" entry of the response map goes to the runnable. For example, a map
        // {id=42} makes setT receive "42". The error and exception paths never run the runnable.
        AliLive.add(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                // setT must come before run, because the runnable reads the value it was handed. A
                // response without "id" passes null.
                businessRunnable.setT(map.get("id"));
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toFindSensitive(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // Same flow as toAddSensitive, except the runnable gets the "data" entry of the response
        // map rather than an id.
        AliLive.findLiveSensitive(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                // A response with no "data" key hands null to the runnable.
                businessRunnable.setT(map.get("data"));
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toDelSensitive(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // The runnable is run without setT, so it keeps whatever value it held before. The caller
        // receives only the completion signal.
        AliLive.del(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toSendPrizeDraw(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // Completion-only, like toDelSensitive: nothing from the lottery response is passed on.
        AliLive.addLottery(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toGetLiveGoodsList(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        AliLive.getLiveGoodsList(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                // The raw response string goes to the runnable unparsed, so any JSON decoding is
                // left to the runnable.
                businessRunnable.setT(strResult);
                businessRunnable.run();

            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toGetGoodsList(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // Same shape as toGetLiveGoodsList; only the AliLive endpoint differs.
        AliLive.getGoodsList(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.setT(strResult);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toLiveShopGoodsRecommend(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // Signals completion only; the response text is not forwarded.
        AliLive.liveShopGoodsRecommend(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toGetManagerLst(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // The manager list comes back as the raw response string, as with the goods lists.
        AliLive.GetManagerLst(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.setT(strResult);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toDelAdmin(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // Removing an admin here, and adding one in the next method, both signal completion only,
        // so any list refresh is up to the runnable.
        AliLive.DelAdmin(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toAddAdmin(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        AliLive.AddAdmin(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toAddBlackList(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // Goes through User rather than AliLive, and the runnable gets no value.
        User.addBlackList(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toFindKick(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // The kick list is returned to the runnable as the raw response string.
        AliLive.findKick(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.setT(strResult);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toFindBlacklist(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // Uses Member.findBlacklist; the raw response is handed to the runnable.
        Member.findBlacklist(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.setT(strResult);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toRemoveBlackList(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // Unlike toAddBlackList, this forwards the raw response to the runnable before running it.
        User.removeBlackList(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                businessRunnable.setT(strResult);
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toGetHomePage(final Activity activity, Map<String, String> param, final LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // Takes the "data" entry of the parsed map, as toFindSensitive does, not the raw string.
        Member.getHomePage(param, new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                // A missing "data" key passes null to the runnable.
                businessRunnable.setT(map.get("data"));
                businessRunnable.run();
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    @Override
    public void toKickOutUser(Activity activity, Map<String, String> param, LiveBusinessRunnable runnable) {
        // Reads room_id and user_id out of param as two separate arguments; a missing key passes
        // null. No progress dialog is shown, and only onComplete is overridden, so a successful
        // kick shows just the toast.
        AliLive.KicOut(param.get("room_id"), param.get("user_id"), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                showToast("踢出成功");
            }
        });
    }

    @Override
    public void onAuctionStart(final Activity activity, final MvmLiveDetail mvmLiveDetail, LiveBusinessRunnable businessRunnable) {
        // The dialog opened here is closed inside getLiveDetail's callbacks. The "onAuctionStart"
        // tag also makes getLiveDetail push message "4" to the auction view after the runnable
        // runs.
        ViewUtil.showProgressDialog(activity);
        getLiveDetail(activity, mvmLiveDetail, businessRunnable, "onAuctionStart");
    }


    /**
     * Starts the countdown for whichever auction is active; on success it pushes message "7" to
     * the auction view.
     */
    @Override
    public void onAuctionCountDown(final Activity activity, final MvmLiveDetail mvmLiveDetail, LiveBusinessRunnable businessRunnable) {
        ViewUtil.showProgressDialog(activity);
        // The topic auction is checked first, so when both flags are true the auction's pigeon id
        // wins. With neither flag set, null is sent as the id, together with the room id from the
        // same bean.
        String Pigeon_id = null;
        if (mvmLiveDetail.getData().isAuctionTopicStart()) {
            Pigeon_id = mvmLiveDetail.getData().getAuction().getPigeon_id();
        } else if (mvmLiveDetail.getData().isAuctionFreeStart()) {
            Pigeon_id = mvmLiveDetail.getData().getRandom().getPigeon_id();
        }
        Auction.CountDown(Pigeon_id,
                mvmLiveDetail.getData().getRoom_id(),

                new LiveApiListener() {
                    @Override
                    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                        super.onComplete(id, url, strResult, msg, map);
                        ViewUtil.removeProgressDialog(activity);
                        // A non-push activity gets the dialog removed but no view update. The
                        // flags are read again from the same bean when the response arrives, so
                        // the branch follows the bean's state at that moment.
                        if (activity instanceof LiveRoomPushActivity) {
                            // Message type "7" carries the serialized auction or random object,
                            // matching the source of the pigeon id chosen above.
                            if (mvmLiveDetail.getData().isAuctionTopicStart()) {
                                ((LiveRoomPushActivity) activity).getLiveAuctionView().onReceiveMsg("7", GsonUtil.GsonString((mvmLiveDetail.getData().getAuction())));
                            } else if (mvmLiveDetail.getData().isAuctionFreeStart()) {
                                ((LiveRoomPushActivity) activity).getLiveAuctionView().onReceiveMsg("7", GsonUtil.GsonString((mvmLiveDetail.getData().getRandom())));
                            }
                        }
                    }

                    @Override
                    public void onException(Exception e, String msg) {
                        super.onException(e, msg);
                        ViewUtil.removeProgressDialog(activity);
                    }

                    @Override
                    public void onError(String url, Map<String, String> map) {
                        super.onError(url, map);
                        ViewUtil.removeProgressDialog(activity);
                    }
                });

    }


    /**
     * Unlike the other auction calls, no progress dialog is shown, and the response gets nothing
     * beyond the base listener's handling.
     */
    @Override
    public void onAuctionEnd(Activity activity, MvmLiveDetail mvmLiveDetail, LiveBusinessRunnable businessRunnable) {

        // Topic is checked before free, as in onAuctionCountDown; with neither flag set, no
        // request is made.
        if (mvmLiveDetail.getData().isAuctionTopicStart()) {
            System.out.println("传统拍结拍回调");
            // The second argument is the id held by the Config singleton, read at call time.
            Auction.pigeonEnd(mvmLiveDetail.getData().getAuction().getPigeon_id(), Config.getInstance().getId(), mvmLiveDetail.getData().getRoom_id(),
                    new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);

                        }
                    });
        } else if (mvmLiveDetail.getData().isAuctionFreeStart()) {
            System.out.println("随手拍结拍回调+");
            // Same three arguments, but the pigeon id comes from the random object and a separate
            // Auction endpoint is used.
            Auction.pigeonEnd_FreeAuction(mvmLiveDetail.getData().getRandom().getPigeon_id(), Config.getInstance().getId(), mvmLiveDetail.getData().getRoom_id(),
                    new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                        }
                    });
        }
    }

    @Override
    public <T> void onAuctionUpdateCurrentPigeon(Activity activity, MvmLiveDetail mvmLiveDetail, T t) {
        // Only logs and hands t to the activity's resetLiveDetailBeanParam; the cast requires a
        // LiveBaseAty.
        L.e("onAuctionUpdateCurrentPigeon");
        ((LiveBaseAty) activity).resetLiveDetailBeanParam(t);
    }


    /**
     * Asks the server for the room state by anchor id and room id, parses the JSON into a new
     * MvmLiveDetail, and gives it to the runnable. This method opens no dialog itself but closes
     * one, which pairs with onAuctionStart opening it.
     */
    @Override
    public void getLiveDetail(final Activity activity, MvmLiveDetail liveBaseInfo, final LiveBusinessRunnable businessRunnable, final String functionName) {
        AliLive.HaveLiveMen(liveBaseInfo.getData().getAnchor_id(), liveBaseInfo.getData().getRoom_id(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(activity);
                // This method does not store b on the activity; keeping it is left to the
                // runnable.
                MvmLiveDetail b = GsonUtil.GsonToBean(strResult, MvmLiveDetail.class);
                businessRunnable.setT(b);
                // For the check that follows, a true topic flag, or both flags false, sends "4"
                // with the auction object.
                businessRunnable.run();
                // Matched by exact string, so renaming the tag passed by onAuctionStart stops the
                // auction view update. The cast here requires a LiveRoomPushActivity. A free auction
                // alone gets no "4": its start ("9") is sent by the runnable.
                if ("onAuctionStart".equals(functionName) && (b.getData().isAuctionTopicStart() || !b.getData().isAuctionFreeStart())) {
                    ((LiveRoomPushActivity) activity).getLiveAuctionView().onReceiveMsg("4", GsonUtil.GsonString(b.getData().getAuction()));
                }
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(activity);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ViewUtil.removeProgressDialog(activity);
            }
        });
    }

    /**
     * These accessors work only for LiveBaseAty subclasses. The bean is replaced through the
     * activity's reset method rather than by assigning liveBaseInfo directly.
     */
    @Override
    public void setCurrentLiveDetailBean(Activity activity, MvmLiveDetail liveDetailBean) {
        ((LiveBaseAty) activity).resetLiveDetailBean(liveDetailBean);
    }

    @Override
    public MvmLiveDetail getCurrentLiveDetailBean(Activity activity) {
        // Returns the activity's own field, so changes the caller makes to the bean show up in the
        // activity.
        return ((LiveBaseAty) activity).liveBaseInfo;
    }

    @Override
    public String getCurrentPlayerBuyerDeposit(Activity activity) {
        // is_buy is returned as stored, as a String rather than a boolean.
        return ((LiveBaseAty) activity).is_buy;
    }

    /**
     * The mute state lives in the pusher behind iLiveRoom; the setter reaches it through
     * iLiveRoom.getLivePusher().
     */
    @Override
    public void setCurrentMute(Activity activity, boolean isMute) {
        ((LiveBaseAty) activity).iLiveRoom.getLivePusher().sgSetMute(isMute);
    }

    /**
     * Reads the flag from the same pusher that setCurrentMute writes to.
     */
    @Override
    public boolean getCurrentMute(Activity activity) {
        return ((LiveBaseAty) activity).iLiveRoom.getLivePusher().isMute();
    }

    @Override
    public void createPopWindowBg(Activity activity) {

    }

    @Override
    public void removePopWindowBg(Activity activity) {

    }

    /**
     * Hands param and t straight to startConn on the activity's liveConnView; this class sends no
     * request.
     */
    @Override
    public <T> void acceptConn(Activity activity, Map<String, String> param, T t) {
        ((LiveBaseAty) activity).liveConnView.startConn(param, t);
    }

    /**
     * Builds the request body with ConnLiveParam from type, the "user_mic_push_url" entry of
     * param, b, stream and the fixed strings "320" and "480". It then passes that body to
     * LiveRoom.applyMic along with stream, b and v. No progress dialog is shown, and the caller's
     * apiListener receives the result directly.
     */
    @Override
    public void mixStream(Activity activity, String type, Map<String, String> param, boolean b, String stream, Map<String, String> v, ApiListener apiListener) {
        LiveRoom.applyMic(activity, new ConnLiveParam().createRequestParam(activity, type, param.get("user_mic_push_url"), b, stream, "320", "480"), stream, b, v, apiListener);
    }

    @Override
    public <T> void toReceiveAuction(T b) {

    }

    @Override
    public <T> void toReceiveNotice(T b) {

    }

    @Override
    public <T> void toReceivePrizeDraw(T b) {

    }
}
