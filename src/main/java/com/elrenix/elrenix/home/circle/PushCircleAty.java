/*
 * Screen for composing a community post around a video that was already edited: the caption is
 * capped at 300 characters, background music can be picked and downloaded, and users can be
 * @-mentioned. It reads and changes the shared editor state kept by the TCVideoEditerWrapper
 * singleton, which holds the cover image, the music name and id, where the source came from, and
 * an optional map of training data. Publishing passes the caption, the mentioned user ids and the
 * music id to IntentUpFileService. It then opens either a Flutter detail page or the home screen,
 * and finishes. Leaving the screen always goes through a dialog that either returns to the editor
 * or discards everything.
 */
package com.elrenix.elrenix.home.circle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.GetATList;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2;
import com.elrenix.elrenix.home.circle.SDK.CameraImplV2.VideoBundleParam;
import com.elrenix.elrenix.home.circle.SDK.TCVideoEditerWrapper;
import com.elrenix.elrenix.home.live.utils.HandleUtils;
import com.elrenix.elrenix.home.live.utils.NetUtils;
import com.elrenix.elrenix.utils.DownloadFile;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.PercentCircle;
import com.elrenix.elrenix.wanneng.IntentUpFileService;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.taobao.idlefish.flutterboostexample.CustomBoostCompatActivity;
import com.taobao.idlefish.flutterboostexample.PigeonDetailFlutterAty;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushCircleAty extends BaseAty {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    private String publish_msg = "";
    @ViewInject(R.id.iv_video_pos)
    private ImageView iv_video_pos;
    @ViewInject(R.id.iv_music)
    private ImageView iv_music;
    @ViewInject(R.id.iv_at)
    private ImageView iv_at;
    @ViewInject(R.id.tv_content_lenths)
    private TextView tv_content_lenth;
    private CommonPopupWindow popupWindow;
    private PercentCircle percent_circle;
    private PercentCircle percent_circle_up;

    private TextView percent_title;
    private TextView tv_percent_up;
    /**
     * Mentioned users. The current list goes to ATPeopleAty as "oldAT", and the list that comes
     * back with result code 104 replaces it; updateCircle builds the upload's user ids from it.
     */
    List<GetATList.DataEntity> atList = new ArrayList<>();
    @ViewInject(R.id.tv_at)
    private TextView tv_at;
    @ViewInject(R.id.tv_music_name)
    private TextView tv_music_name;
    @ViewInject(R.id.tv_right_lenth)
    private TextView tv_right_lenth;
    private final int CAMERA = 100;
    private final int ATATY = 789;
    /**
     * Download URL of the last music picked. An empty value means the user chose to have no music.
     */
    private String musicUrl = "";
    /**
     * Music id sent with the upload. initFirstView fills it from the editor state, a music pick
     * overwrites it, and a failed download restores it from the editor state.
     */
    private String bgm_id = "";
    private String videopath = "";
    private String type = "";
    private int maxPic = 16;
    private Dialog upDialog;
    private String selectedFilepath = Environment.getExternalStorageDirectory().getPath() + "/Elrenix/test.mp3";
    private String outputpath = Environment.getExternalStorageDirectory() + File.separator + "output_compose_video.mp4";

    private Dialog downDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_push_circle;
    }

    @Override
    @OnClick({R.id.img_left, R.id.rl_music, R.id.rl_at, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                showBackDialog();
                break;
            case R.id.rl_music:
                startActivityForResult(ChooseBgmAty.class, null, 19);
                break;
            case R.id.rl_at:
                Bundle bundle = new Bundle();
                bundle.putSerializable("oldAT", (Serializable) atList);
                startActivityForResult(ATPeopleAty.class, bundle, ATATY);
                break;
            case R.id.tv_right:
                if (NetUtils.isNetworkConnected(this))
                    updateCircle();
                else showToast("暂无网络，请调试网络后重试");
                break;
        }
    }

    @Override
    protected void initialized() {
        tv_title.setText("发布社区");
        tv_right.setText("发布");
        tv_right.setTextColor(Color.parseColor("#222222"));
        tv_right.setVisibility(View.VISIBLE);
        showStatusBar(R.id.title_re_layout);
        // Sizes the cover preview as a square one third of the usable width. For example, a 1080
        // px screen at density 3 loses 114 px for the 38 dp, and 966 / 3 gives a 322 px square.
        int width = ToolKit.getScreenWidth(this) - ToolKit.dip2px(this, 38);
        int with_per = width / 3;
        RelativeLayout.LayoutParams iv_layoutParams = (RelativeLayout.LayoutParams) iv_video_pos.getLayoutParams();
        iv_layoutParams.width = with_per;
        iv_layoutParams.height = with_per;
        iv_video_pos.setLayoutParams(iv_layoutParams);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this new intent. The screen is then redrawn
        // from the editor singleton, because that state may have changed while the activity was
        // reused.
        super.onNewIntent(intent);
        setIntent(intent);
        initFirstView();
    }

    @Override
    protected void requestData() {
        initFirstView();
    }

    private void initFirstView() {
        // A music name in the shared editor state means music is already attached, so its name and
        // id are shown and kept. Otherwise the "not selected" grey style is used.
        if (!TextUtils.isEmpty(TCVideoEditerWrapper.getInstance().getBundleParam().getBgmName())) {
            tv_music_name.setText(TCVideoEditerWrapper.getInstance().getBundleParam().getBgmName());
            tv_music_name.setTextColor(Color.parseColor("#FF4D45"));
            iv_music.setImageResource(R.mipmap.icon_mus_true);
            bgm_id = TCVideoEditerWrapper.getInstance().getBundleParam().getBgmId();
            L.e("bgm_id" + bgm_id);
        } else {
            tv_music_name.setText("未选择");
            tv_music_name.setTextColor(Color.parseColor("#CCCCCC"));
            iv_music.setImageResource(R.mipmap.icon_mus);
        }
        iv_video_pos.setVisibility(View.VISIBLE);
        tv_content_lenth.setVisibility(View.VISIBLE);
        tv_right_lenth.setVisibility(View.VISIBLE);
        // The cover comes from the video info the editor singleton already holds, so that state
        // must be filled before this screen opens.
        iv_video_pos.setImageBitmap(TCVideoEditerWrapper.getInstance().getTXVideoInfo().coverImage);
        iv_video_pos.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                CameraImplV2.VideoBundleParam bundleParam = TCVideoEditerWrapper.getInstance().getBundleParam();
                // The source stays marked as gallery only when it came from the gallery as a
                // picture or a video. In every other case it is marked as coming from publish
                // before the editor opens in final-show mode.
                if (!TCVideoEditerWrapper.getInstance().getBundleParam().getFromType().equals(VideoBundleParam.FromGallery) ||
                        (!TCVideoEditerWrapper.getInstance().getBundleParam().getSourceType().equals(VideoBundleParam.PIC) && !TCVideoEditerWrapper.getInstance().getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO))) {
                    bundleParam.setFromType(VideoBundleParam.FromPublish);
                }
                bundleParam.setShowMode(VideoBundleParam.ModeShowFinal);
                CameraImplV2.getInstance().showEditPage(bundleParam);
            }
        });

        et_content.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Only responses from the publish endpoint are handled here; all other requests are left
        // to the base class. Success is a "code" of "200" in the parsed map, and it closes the
        // progress dialog and the screen.
        if (url.contains("Api/Article/publish")) {
            if (map.get("code").equals("200")) {
                percent_circle_up.setProgress(200);
                tv_percent_up.setText("上传完成");
                upDialog.dismiss();
                showToast("发布成功");
                finish();
            }
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 19 is the music picker. The extras are read only when "musicUrl" is
        // present, and an empty URL means the user cleared the music.
        if (requestCode == 19 && data != null) {
            if (data.hasExtra("musicUrl")) {
                musicUrl = data.getStringExtra("musicUrl");
                bgm_id = data.getStringExtra("bgm_id");
                final String musicName = data.getStringExtra("musicName");
                if (!TextUtils.isEmpty(musicUrl))
                    downMusic(musicName);
                else {
                    musicUrl = "";
                    // Clearing the music removes it from the editor and puts the music row back to
                    // its grey "not selected" look.
                    CameraImplV2.getInstance().removeBGM(false);
                    iv_music.setImageResource(R.mipmap.icon_mus);
                    tv_music_name.setText("未选择");
                    tv_music_name.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }
        }
        if (resultCode == 101 || resultCode == 102) {

        } else if (resultCode == 104) {
            atList.clear();
            atList = (List<GetATList.DataEntity>) data.getSerializableExtra("peopleList");
            String atPeople = "";
            for (int i = 0; i < atList.size(); i++) {
                atPeople += "\t" + "@" + atList.get(i).getUserName();
            }
            tv_at.setText(atPeople);
            if (!TextUtils.isEmpty(tv_at.getText().toString())) {
                iv_at.setImageResource(R.mipmap.icon_notice_at);
            } else {
                iv_at.setImageResource(R.mipmap.icon_at);
            }

        } else if (resultCode == 2354) {
            finish();
        }
        // If the cover preview is hidden, the screen closes after any result.
        if (iv_video_pos.getVisibility() == View.GONE) {
            finish();
        }
    }

    private void downMusic(final String musicName) {
        // A progress popup is shown while the file downloads. Its settingView callback stores the
        // percent label and the circle, and onDownloading writes to them later.
        final WannengAlertPop wannengAlertPop = new WannengAlertPop();
        wannengAlertPop.showProgress(this, "", 0, new WannengAlertPop.AlertClickListener() {
            @Override
            public void dissmis() {

            }

            @Override
            public void settingView(View v) {
                percent_title = v.findViewById(R.id.tv_title);
                percent_circle = v.findViewById(R.id.percent_circle);
                TextView tv_title_desc = v.findViewById(R.id.tv_title_desc);
                tv_title_desc.setText("音乐下载中");
            }

            @Override
            public void confirm() {

            }

            @Override
            public void cancle() {

            }
        });

        // The file is always saved as "test.mp3" under the app path, so each new pick overwrites
        // the last one. On success that same path is passed to addBGM.
        DownloadFile.get().download(musicUrl, MainApplication.APP_PATH, "test.mp3", new DownloadFile.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Download callbacks may arrive off the main thread, so every view change is
                // posted to the main thread.
                HandleUtils.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        L.e("downloadaddBGM");
                        wannengAlertPop.dissmiss();
                        tv_music_name.setText(musicName);
                        tv_music_name.setTextColor(Color.parseColor("#FF4D45"));
                        iv_music.setImageResource(R.mipmap.icon_mus_true);
                        CameraImplV2.getInstance().addBGM(MainApplication.APP_PATH + "test.mp3", musicName, bgm_id);
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        percent_title.setText(progress + "%");
                        percent_circle.setMaxProgress(100);
                        percent_circle.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                HandleUtils.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        wannengAlertPop.dissmiss();
                        CameraImplV2.VideoBundleParam bundleParam = TCVideoEditerWrapper.getInstance().getBundleParam();
                        // On failure the previously attached music stays in effect. bgm_id goes
                        // back to the editor's music id, or to "" when the editor has no music
                        // name.
                        bgm_id = TextUtils.isEmpty(bundleParam.getBgmName()) ? "" : bundleParam.getBgmId();
                    }
                });
            }
        });
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                upDialog.dismiss();
                showToast("音乐合成完成");
            }
            if (msg.what == 2) {
                percent_circle_up.setProgress((int) msg.obj * 16 / 10);
                String info = String.valueOf(msg.obj);
                tv_percent_up.setText("音乐合成 " + info + "%");
            }
            return false;
        }
    });


    //点击返回上一页面询问
    private void showBackDialog() {
        // Shown for both the top-left button and the hardware back key. The custom layout is set
        // on the dialog's window after show().
        AlertDialog.Builder outBuilder = new AlertDialog.Builder(this);
        View loginOut_view = LayoutInflater.from(this)
                .inflate(R.layout.popup_cancel, null);
        TextView tv_cancel = loginOut_view.findViewById(R.id.tv_cancel);
        TextView tv_back = loginOut_view.findViewById(R.id.tv_back);
        final Dialog outDialog = outBuilder.create();
        outDialog.show();
        outDialog.getWindow().setContentView(loginOut_view);
        tv_back.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                outDialog.dismiss();
                // "Back" returns to the editor, with the same rule on where the source came from
                // as the cover click. A gallery video reopens in show mode and anything else
                // reopens in edit mode.
                CameraImplV2.VideoBundleParam bundleParam = TCVideoEditerWrapper.getInstance().getBundleParam();
                if (!TCVideoEditerWrapper.getInstance().getBundleParam().getFromType().equals(VideoBundleParam.FromGallery) ||
                        (!TCVideoEditerWrapper.getInstance().getBundleParam().getSourceType().equals(VideoBundleParam.PIC) && !TCVideoEditerWrapper.getInstance().getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO))) {
                    bundleParam.setFromType(VideoBundleParam.FromPublish);
                }
                if (TCVideoEditerWrapper.getInstance().getBundleParam().getFromType().equals(VideoBundleParam.FromGallery) &&
                        (TCVideoEditerWrapper.getInstance().getBundleParam().getSourceType().equals(VideoBundleParam.VIDEO))) {
                    bundleParam.setShowMode(VideoBundleParam.ModeShow);
                } else {
                    bundleParam.setShowMode(VideoBundleParam.ModeEdit);
                }
                CameraImplV2.getInstance().showEditPage(bundleParam);
                finish();
            }
        });
        tv_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // "Cancel" releases all camera and editor resources before going home, so the
                // edited video is dropped.
                outDialog.dismiss();
                CameraImplV2.getInstance().releaseAll();
                IntentUtils.execIntentHome(PushCircleAty.this, null);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and the dialog asks what to do. super is skipped, so the activity
        // is not finished by default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Comma-separated ids of the mentioned users, built by updateCircle and read by startServer.
     */
    private String toUser;

    //上传到社区
    private void updateCircle() {
        // The caption and mentions are captured before any dialog is shown, so startServer sends
        // the values from this moment.
        publish_msg = et_content.getText().toString();
        toUser = "";
        // The ids are joined with commas and the trailing comma is cut off, so ids 5 and 9 give
        // "5,9". An empty list leaves "".
        if (atList.size() > 0) {
            for (int i = 0; i < atList.size(); i++) {
                toUser += atList.get(i).getId() + ",";
            }
            toUser = toUser.substring(0, toUser.length() - 1);
        }

        // A "pigeon_id" key in the training map means the post belongs to a pigeon record. The
        // user is then asked whether to sync it to their personal community page. Only confirming
        // puts "isSync" = "2" into that map before the upload starts; cancel and dismiss upload
        // without it.
        if (TCVideoEditerWrapper.getInstance().getTrainMap() != null && TCVideoEditerWrapper.getInstance().getTrainMap().containsKey("pigeon_id")) {
            WannengAlertPop.newInstance().showAlert("提示", "是否同步到个人社区主页？", new WannengAlertPop.AlertClickListener() {
                @Override
                public void dissmis() {
                    startServer();
                }

                @Override
                public void settingView(View v) {
                    TextView cancle = v.findViewById(R.id.tv_back);
                    TextView confirm = v.findViewById(R.id.tv_go_dredge);
                    confirm.setText("确认");
                    confirm.setTextColor(Color.parseColor("#ffff4d45"));
                    cancle.setText("取消");
                }

                @Override
                public void confirm() {
                    TCVideoEditerWrapper.getInstance().getTrainMap().put("isSync", "2");
                    startServer();
                }

                @Override
                public void cancle() {
                    startServer();
                }
            });

        } else {
            startServer();
        }


    }

    /**
     * Hands the upload to IntentUpFileService and leaves the screen right away; the upload goes on
     * in that service after finish().
     */
    private void startServer() {
        Intent intent = new Intent(this, IntentUpFileService.class);
        intent.putExtra("toUser", toUser);
        intent.putExtra("publish_msg", publish_msg);
        intent.putExtra("bgm_id", bgm_id);
        startService(intent);
        hideKeyboard(et_content);
        // With a pigeon record, the Flutter pigeon detail page is opened with the pigeon and house
        // ids. SINGLE_TOP plus CLEAR_TOP bring back an existing copy of that page and drop the
        // activities above it, instead of stacking a new one. Without a record, the home screen is
        // opened instead.
        if (TCVideoEditerWrapper.getInstance().getTrainMap() != null && TCVideoEditerWrapper.getInstance().getTrainMap().containsKey("pigeon_id")) {
            Map para = new HashMap<>();
            para.put("is_login", "2");
            para.put("pigeon_id", TCVideoEditerWrapper.getInstance().getTrainMap().get("pigeon_id"));
            para.put("house_id", TCVideoEditerWrapper.getInstance().getTrainMap().get("house_id"));
            Intent pigeonDetai = PigeonDetailFlutterAty.withNewEngine().url("train_pigeon_detail").params(para).backgroundMode(CustomBoostCompatActivity.BackgroundMode.opaque).build(this);
            pigeonDetai.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pigeonDetai.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(pigeonDetai);
        } else {
            IntentUtils.execIntentHome(this, null);
        }
        finish();
    }

    /**
     * Keeps the caption at 300 characters and shows the current count in tv_content_lenth.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The changed text is kept here because afterTextChanged reads its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = et_content.getSelectionStart();
            editEnd = et_content.getSelectionEnd();
            tv_content_lenth.setText("" + temp.length());
            // When text goes past 300 characters, the character just before the cursor is deleted.
            // For example, typing a 301st character at the end removes the range 300..301. Calling
            // setText again runs this watcher once more, but the length is then 300, so it does
            // not repeat.
            if (temp.length() > 300) {
                showToast("你输入的字数已经超过了限制！");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                et_content.setText(s);
                et_content.setSelection(tempSelection);
            }
        }
    };
}
