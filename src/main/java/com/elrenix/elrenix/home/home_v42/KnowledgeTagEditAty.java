/*
 * Lets the user reorder or move knowledge tags between a selected and an unselected group, then
 * reports the result to whoever listens on "Key_LiveGame_KnowTag". requestData asks for the user's
 * categories, and onComplete turns the reply into labels for a LabelSelectionFragment. The
 * fragment reports edits back through onEditFinish. Every exit path (back key, finish button,
 * picking an item) goes through execFinish. It publishes a TagResult right away when nothing
 * changed. When the labels changed, it first posts them to the server and stores them in
 * preferences, then publishes.
 */
package com.elrenix.elrenix.home.home_v42;

import android.view.KeyEvent;
import android.view.View;

import com.quatevo.leen_frame.util.L;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.KnowledgeTagBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Knowledge2;
import com.elrenix.elrenix.utils.CollectionsUtil;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.data.DataManager;
import com.elrenix.elrenix.view.labelselection.Label;
import com.elrenix.elrenix.view.labelselection.LabelSelectionFragment;
import com.elrenix.elrenix.view.labelselection.LabelSelectionItem;
import com.elrenix.elrenix.view.labelselection.OnEditFinishListener;
import com.elrenix.elrenix.view.labelselection.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowledgeTagEditAty extends BaseAty implements OnEditFinishListener, OnItemSelectedListener {

    /**
     * Stays null until the category reply arrives, which is why onKeyDown checks it first.
     */
    private LabelSelectionFragment labelSelectionFragment;
    /**
     * Labels as they stood when loaded; execFinish compares the edited labels against this to
     * decide whether to post anything.
     */
    private ArrayList<Label> selectedLabelsSource;
    /**
     * Null until the fragment calls onEditFinish, so null means the editor was never confirmed.
     */
    private ArrayList<Label> selectedLabelsEdited;
    private String select_id;
    private boolean login_status;
    private KnowledgeTagBean knowledgeTagBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_knowledgetagedit;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.rl_title);
        select_id = getIntent().getStringExtra("select_id");
        login_status = getIntent().getBooleanExtra("login_status", true);
    }

    @Override
    protected void requestData() {
        Knowledge2.userCategory(this);
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("userCategory")) {
            // The tag lists come from the "data" entry of map, not from strResult.
            knowledgeTagBean = GsonUtil.GsonToBean(map.get("data"), KnowledgeTagBean.class);
            initFragment(knowledgeTagBean);
        }
    }

    private void initFragment(KnowledgeTagBean data) {
        if (data == null) return;
        if (data.getUser_category() == null) return;
        ArrayList<Label> selectedLabelsTop = new ArrayList<>();
        // A fixed top label, kept separate from the server's categories and passed to the fragment
        // as its own list.
        selectedLabelsTop.add(new Label("49", "推荐", false));
        selectedLabelsSource = new ArrayList<>();
        for (int i = 0; i < data.getUser_category().size(); i++) {
            Label label = new Label(data.getUser_category().get(i).getId(), data.getUser_category().get(i).getName(), false);
            selectedLabelsSource.add(label);
        }

        ArrayList<Label> unselectedLabels = new ArrayList<>();
        // Unlike user_category, user_not_category is read without a null check.
        for (int i = 0; i < data.getUser_not_category().size(); i++) {
            Label label = new Label(data.getUser_not_category().get(i).getId(), data.getUser_not_category().get(i).getName(), false);
            unselectedLabels.add(label);
        }

        labelSelectionFragment = LabelSelectionFragment.newInstance(selectedLabelsSource, unselectedLabels, selectedLabelsTop);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view, labelSelectionFragment)
                .commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the fragment has an edit open, cancelEdit returning true uses up the back
            // press, and the screen stays.
            if (labelSelectionFragment != null && labelSelectionFragment.cancelEdit()) {
                return true;
            }
            // Publishes the result without finishing here; super.onKeyDown then handles the back
            // press itself.
            execFinish(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEditFinish(ArrayList<Label> selectedLabels, ArrayList<Label> unselectedLabels, ArrayList<Label> selectedLabelsTop) {
        for (int i = 0; i < selectedLabels.size(); i++) {
            L.e("selectedLabels_" + selectedLabels.get(i).toString());
        }

        for (int i = 0; i < unselectedLabels.size(); i++) {
            L.e("unselectedLabel_" + unselectedLabels.get(i).toString());
        }
        // Only the selected list is kept; the unselected and top lists are just logged.
        selectedLabelsEdited = selectedLabels;
    }

    @Override
    public void onItemSelected(LabelSelectionItem item) {
        L.e("LabelSelectionItem", item.getLabel().getId());
        // The picked label's id goes back as selectId, and the other exit paths send an empty
        // string.
        execFinish(true, item.getLabel().getId());
    }

    @Override
    public void finish(View v) {
        execFinish(true);
    }

    private void execFinish(boolean b) {
        execFinish(b, "");
    }

    /**
     * The finish flag controls only whether the activity closes; the TagResult is published in
     * every branch. In the changed branch it is published only from the post's onComplete, after
     * saveTags.
     */
    private void execFinish(boolean finish, String select_id) {
        if (selectedLabelsEdited == null) {
            /*未进标签编辑，直接返回*/
            TagResult data = new TagResult();
            if (login_status) {
                data.setChange(false);
            }
            data.setSelectId(select_id);
            DataManager.getInstance().sendData("Key_LiveGame_KnowTag", data);
            if (finish) {
                finish();
            }
            return;
        }
        if (CollectionsUtil.isEqual(selectedLabelsSource, selectedLabelsEdited)) {
            L.e("isEqual");
            /*标签未编辑，直接返回*/
            TagResult data = new TagResult();
            data.setChange(false);
            data.setSelectId(select_id);
            DataManager.getInstance().sendData("Key_LiveGame_KnowTag", data);
            if (finish) {
                finish();
            }
        } else {

            L.e("isEqual_not");
            /*标签编辑，接口请求*/
            Knowledge2.usercategoryPost(selectedLabelsEdited, new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    ToastUtils.showToast(MainApplication.getApplication(), "编辑成功");
                    // Preferences are written only after the server accepted the post.
                    saveTags();
                    TagResult result = new TagResult();
                    result.setChange(true);
                    result.setSelectId(select_id);
                    DataManager.getInstance().sendData("Key_LiveGame_KnowTag", result);
                    if (finish) {
                        KnowledgeTagEditAty.this.finish();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds full DataEntity objects in the edited label order by looking up each id in both
     * server lists. For example, edited [B, A] with A in user_category and B in user_not_category
     * gives [B, A]. Ids found in neither list are dropped. The JSON is stored under "know_tags"
     * followed by the current user id.
     */
    private void saveTags() {
        List<KnowledgeTagBean.DataEntity> list = new ArrayList<>();
        if (selectedLabelsEdited != null) {
            for (int i = 0; i < selectedLabelsEdited.size(); i++) {
                for (int j = 0; j < knowledgeTagBean.getUser_category().size(); j++) {
                    if (selectedLabelsEdited.get(i).getId().equals(knowledgeTagBean.getUser_category().get(j).getId())) {
                        list.add(knowledgeTagBean.getUser_category().get(j));
                    }
                }
                for (int j = 0; j < knowledgeTagBean.getUser_not_category().size(); j++) {
                    if (selectedLabelsEdited.get(i).getId().equals(knowledgeTagBean.getUser_not_category().get(j).getId())) {
                        list.add(knowledgeTagBean.getUser_not_category().get(j));
                    }
                }
            }
        }
        PreferencesUtils.putString(MainApplication.getApplication(), "know_tags" + Config.getInstance().getId(), GsonUtil.GsonString(list));
    }

    private void saveTags2() {
        List<KnowledgeTagBean.DataEntity> list = new ArrayList<>();
        if (knowledgeTagBean != null && knowledgeTagBean.getUser_category() != null) {
            for (int i = 0; i < knowledgeTagBean.getUser_category().size(); i++) {
                list.add(knowledgeTagBean.getUser_category().get(i));
            }
        }
        PreferencesUtils.putString(MainApplication.getApplication(), "know_tags" + Config.getInstance().getId(), GsonUtil.GsonString(list));
    }

    /**
     * Published through DataManager: isChange says whether the tags were posted, and selectId
     * carries the chosen label id or an empty string.
     */
    public class TagResult {
        String selectId;
        boolean isChange;

        public boolean isChange() {
            return isChange;
        }

        public void setChange(boolean change) {
            isChange = change;
        }

        public String getSelectId() {
            return selectId;
        }

        public void setSelectId(String selectId) {
            this.selectId = selectId;
        }
    }

}
