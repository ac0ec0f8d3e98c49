/*
 * Renders a pigeon's parent entries as cards in item_show_roon_pigeon_blood. Each card has a
 * seniority label, ring number, sex icon, a joined info line, optional extra text and a media
 * strip. Whether a card can open ShowRoomPigeonEditAty depends on fromPage and on whether user_id
 * equals the id held by Config, and the edit button and the card body apply the same test.
 * initMultimediaRecyclerView turns each image's numeric type code into a label in place, copies
 * the images, puts the video first when there is one, and hands the list to the card's
 * MultimediaShowRoomRecyclerView.
 */
package com.elrenix.elrenix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomPigeonDataBean;
import com.elrenix.elrenix.home.circle.NicePigeOnCircleFgt;
import com.elrenix.elrenix.home.mine.pigeon_house.ShowRoomPigeonEditAty;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.PigeonUtil;
import com.elrenix.elrenix.view.MultimediaShowRoomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShowRoomPigeonBloodAdapter extends BaseQuickAdapter<ShowRoomPigeonDataBean.DataBean.ParentListBean, BaseViewHolder> {
    /**
     * Compared with Config's id on each bind and tap; equals is called on it, so it must not be
     * null.
     */
    private String user_id;

    public ShowRoomPigeonBloodAdapter(@Nullable List<ShowRoomPigeonDataBean.DataBean.ParentListBean> data, String user_id, String fromPage) {
        super(R.layout.item_show_roon_pigeon_blood, data);
        this.user_id = user_id;
        this.fromPage = fromPage;
    }

    /**
     * When it equals NicePigeOnCircleFgt's simple name, editing is turned off for every card.
     */
    private String fromPage;
    /**
     * Separates the name, eye, plumage colour and ancestry, as name  |  eye  |  colour  |
     * ancestry.
     */
    final String dividerStr = "  |  ";

    @Override
    protected void convert(BaseViewHolder helper, final ShowRoomPigeonDataBean.DataBean.ParentListBean item) {
        // Edit is shown only when the screen was not opened from NicePigeOnCircleFgt and user_id
        // matches Config's id. The TextUtils check keeps a null fromPage from reaching equals.
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals(NicePigeOnCircleFgt.class.getSimpleName())) {
            helper.setGone(R.id.tv_edit, false);
        } else {
            if (user_id.equals(Config.getInstance().getId())) {
                helper.setGone(R.id.tv_edit, true);
            } else {
                helper.setGone(R.id.tv_edit, false);
            }
        }

        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen gets the pigeon id as data and show_title as false.
                IntentUtils.execIntentActivity(MainApplication.getApplication(), ShowRoomPigeonEditAty.class,
                        new IntentUtils.BundleBuilder().putData("data", item.getPigeon_id())
                                .putData("show_title", false)
                                .create());
            }
        });
        helper.getView(R.id.mCardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the visibility rule, so the card body opens the editor only when the
                // edit button is visible; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals(NicePigeOnCircleFgt.class.getSimpleName())) {
                    return;
                }
                if (user_id.equals(Config.getInstance().getId())) {
                    IntentUtils.execIntentActivity(MainApplication.getApplication(), ShowRoomPigeonEditAty.class,
                            new IntentUtils.BundleBuilder().putData("data", item.getPigeon_id())
                                    .putData("show_title", false)
                                    .create());
                }
            }
        });

        // The int type is turned into a String before it is passed to PigeonUtil.
        helper.setText(R.id.tv_id, PigeonUtil.getPigeonSeniorityStr(item.getType() + ""));
        helper.setText(R.id.tv_foot_number, item.getFoot_ring());
        PigeonUtil.setPigeonSexSrc(item.getSex(), (ImageView) helper.getView(R.id.iv_sex));
        helper.setText(R.id.tv_name_info, item.getName() + dividerStr
                + PigeonUtil.getPigeonEyeStr(item.getEyed_sand_id()) + dividerStr
                + item.getPlumage_color() + dividerStr
                + item.getAncestry());
        // The extra row is hidden when extra is null or empty, and shown with its text otherwise.
        if (TextUtils.isEmpty(item.getExtra())) {
            helper.setGone(R.id.rl_extra, false);
        } else {
            helper.setGone(R.id.rl_extra, true);
            helper.setText(R.id.tv_extra, item.getExtra());
        }
        // Runs on every bind, so the media strip is rebuilt from the item each time a card is
        // reused.
        initMultimediaRecyclerView(helper, item);
    }


    /**
     * Builds the media strip from pigeon_image.
     */
    void initMultimediaRecyclerView(BaseViewHolder holder, ShowRoomPigeonDataBean.DataBean.ParentListBean item) {
        MultimediaShowRoomRecyclerView recycler_view = holder.getView(R.id.recycler_view);
        if (item.getPigeon_image() != null) {
            for (int i = 0; i < item.getPigeon_image().size(); i++) {
                MultimediaShowRoomRecyclerView.MultimediaBean multimediaBean = item.getPigeon_image().get(i);
                String type = multimediaBean.getImg_type();
                // Codes "1" to "6" map to the art, pedigree, life, eye, wing and other labels, a
                // label already set is kept, and any other code becomes the unknown label. The
                // label overwrites the code in the same bean.
                switch (type) {
                    case "1":
                        multimediaBean.setImg_type("艺术照");
                        break;
                    case "2":
                        multimediaBean.setImg_type("血统书照");
                        break;
                    case "3":
                        multimediaBean.setImg_type("生活照");
                        break;
                    case "4":
                        multimediaBean.setImg_type("鸽眼照");
                        break;
                    case "5":
                        multimediaBean.setImg_type("翅膀照");
                        break;
                    case "6":
                        multimediaBean.setImg_type("其他");
                        break;
                    case "艺术照":
                    case "血统书照":
                    case "生活照":
                    case "鸽眼照":
                    case "翅膀照":
                    case "其他":
                    case "未知":
                        break;
                    default:
                        multimediaBean.setImg_type("未知");
                        break;
                }
            }
        }
        if (item.getPigeon_image() != null) {
            // A copy is made so that inserting the video at index 0 leaves the item's own list
            // unchanged. Two images plus a video give three entries, with the video first.
            ArrayList images = new ArrayList(item.getPigeon_image());
            if (!TextUtils.isEmpty(item.getPigeon_video())) {
                MultimediaShowRoomRecyclerView.MultimediaBean videoBean = recycler_view.createBean()
                        .setType(MultimediaShowRoomRecyclerView.SRC_TYPE_VIDEO)
                        .setUrl(item.getPigeon_video())
                        .getMultimediaBean();

                images.add(0, videoBean);
            }
            recycler_view.addMode(false);
            recycler_view.initAdapter(images);
        } else {
            // A null list is replaced on the item itself by a new empty list, so initAdapter
            // always gets a list. The list shown holds at most the video entry.
            item.setPigeon_image(new ArrayList<>());
            ArrayList images = new ArrayList(item.getPigeon_image());
            if (!TextUtils.isEmpty(item.getPigeon_video())) {
                MultimediaShowRoomRecyclerView.MultimediaBean videoBean = recycler_view.createBean()
                        .setType(MultimediaShowRoomRecyclerView.SRC_TYPE_VIDEO)
                        .setUrl(item.getPigeon_video())
                        .getMultimediaBean();

                images.add(0, videoBean);
            }
            recycler_view.addMode(false);
            recycler_view.initAdapter(images);
        }
    }
}
