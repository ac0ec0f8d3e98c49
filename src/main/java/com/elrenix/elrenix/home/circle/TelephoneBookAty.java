package com.elrenix.elrenix.home.circle;

import static android.Manifest.permission.READ_CONTACTS;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Widget.view.OvalImageView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.FindPhoneBook;
import com.elrenix.elrenix.bean.PhoneInfo;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.GetPhoneNumberFromMobile;
import com.elrenix.elrenix.utils.PermissionHelper;
import com.elrenix.elrenix.utils.PermissionInterface;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*
* 通讯录
* */
public class TelephoneBookAty extends BaseAty implements PermissionInterface {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.lv_follow)
    private ListView lv_follow;
    @ViewInject(R.id.iv_null)
    private ImageView ivNull;


    private LinkedList<PhoneInfo> list;
    private List<PhoneInfo> phoneContacts = new ArrayList<>();
    /**
     * Contacts split into batches of at most 300, each sent in one findPhoneBook request.
     */
    private List<List<PhoneInfo>> batches;
    /**
     * Matches from every batch are gathered here; the list is shown only after the last batch
     * answers.
     */
    private List<FindPhoneBook.DataEntity> contacts = new ArrayList<>();

    public String[] permissionsREAD = {
            //  String对象读取联系人权限
            READ_CONTACTS
    };
    private PermissionHelper mPermissionHelper;

    /**
     * Index of the batch to request next; it goes up by one per successful reply.
     */
    private int batchIndex = 0;
    private int postCount = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_telephone_book;
    }

    @Override
    protected void initialized() {
        tv_title.setText("通讯录");
        showStatusBar(R.id.title_re_layout);
        lv_follow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void requestData() {
        if (lacksPermissions(this, permissionsREAD)) {
            if (ContextCompat.checkSelfPermission(this, READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                mPermissionHelper = new PermissionHelper(this, this);
                mPermissionHelper.requestPermissions();
            }
        } else {
            phoneContacts = GetPhoneNumberFromMobile.getPhoneNumberFromMobile(this);
            batches = new ArrayList<>();
            // The band sets the batch count so no batch passes 300. For example, 450 contacts give
            // 2 batches of 225. Zero contacts give one empty batch, which is still sent. Above
            // 1200 the count is rounded up from 300 a batch.
            if (phoneContacts.size() >= 0 && phoneContacts.size() <= 300) {
                batches = averageAssign(phoneContacts, 1);
            } else if (phoneContacts.size() > 300 && phoneContacts.size() <= 600) {
                batches = averageAssign(phoneContacts, 2);
            } else if (phoneContacts.size() > 600 && phoneContacts.size() <= 900) {
                batches = averageAssign(phoneContacts, 3);
            } else if (phoneContacts.size() > 900 && phoneContacts.size() <= 1200) {
                batches = averageAssign(phoneContacts, 4);
            } else {
                batches = averageAssign(phoneContacts, (phoneContacts.size() + 299) / 300);
            }

            // Only names from the first batch are logged; the size check guards an empty batch list.
            for (int i = 0; batches.size() > 0 && i < batches.get(0).size(); i++) {
                M.log("通讯录手机号码：", "aaaaaaaaaaaaa" + batches.get(0).get(i).getName());
            }
            if (batches.size()>0){
                // Only the first batch is sent here; onComplete chains the rest one at a time,
                // never in parallel.
                Member.findPhoneBook(Config.getInstance().getId(), batches.get(batchIndex), this);
            }

        }

    }

    public boolean getData() {
        for (int i = 0; i < 300; i++) {
            PhoneInfo mPhoneInfo = list.peekLast();
            if (mPhoneInfo == null) {
                return false;
            }
            phoneContacts.add(mPhoneInfo);
        }
        return true;
    }


    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Replies are routed by a substring of the request url.
        if (url.contains("findPhoneBook")) {
            //通话录关注人
            FindPhoneBook findPhoneBook = new Gson().fromJson(strResult, FindPhoneBook.class);
            // The next batch is requested only when the reply has code 200; any other reply ends
            // the chain and no adapter is set.
            if (findPhoneBook.getCode() == 200){
                batchIndex++;
                // A batch with no matched contacts may come without data.
                if (findPhoneBook.getData() != null) {
                    contacts.addAll(findPhoneBook.getData());
                }

                // More batches remain, so request the next. Otherwise every reply is in and the
                // list is built once.
                if (batches.size() > batchIndex) {
                    Member.findPhoneBook(Config.getInstance().getId(), batches.get(batchIndex), this);
                } else {
                    if (contacts.size() == 0) {
                        ivNull.setVisibility(View.VISIBLE);
                    } else {
                        ivNull.setVisibility(View.INVISIBLE);
                    }
                    lv_follow.setAdapter(new FollowAdapter(contacts));
                }
            }

        } else if (url.contains("addFollow")) {
            // The code is read as a string from the parsed map and compared with "200".
            if ("200".equals(map.get("code"))) {
                showToast("关注成功");
            }
        } else if (url.contains("delFollow")) {
            if ("200".equals(map.get("code"))) {
                showToast("取消关注");
            }
        }
    }


    //将列表平均分成n份，余数依次多分给前面的子列表
    public static <T> List<List<T>> averageAssign(List<T> source, int n) {
        List<List<T>> result = new ArrayList<List<T>>();
        //(先计算出余数)
        int remaider = source.size() % n;
        //然后是商
        int number = source.size() / n;
        //偏移量
        int offset = 0;
        for (int i = 0; i < n; i++) {
            List<T> value = null;

            if (remaider > 0) {
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1);
                remaider--;
                offset++;
            } else {
                value = source.subList(i * number + offset, (i + 1) * number + offset);
            }

            result.add(value);

        }
        return result;
    }


    class FollowAdapter extends BaseAdapter {
        ViewHolder holder;
        private List<FindPhoneBook.DataEntity> list;

        public FollowAdapter(List<FindPhoneBook.DataEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every visibility below is set on each bind; otherwise a reused
            // row would keep the previous contact's state.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(TelephoneBookAty.this).inflate(R.layout.item_circle_follow2, null);
                holder.img_attention = (ImageView) convertView.findViewById(R.id.img_attention);
                holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
                holder.tv_sg_num = (TextView) convertView.findViewById(R.id.tv_sg_num);
                holder.img_01 = (OvalImageView) convertView.findViewById(R.id.img_01);
                holder.img_02 = (OvalImageView) convertView.findViewById(R.id.img_02);
                holder.img_03 = (OvalImageView) convertView.findViewById(R.id.img_03);
                holder.img_04 = (OvalImageView) convertView.findViewById(R.id.img_04);
                holder.lin_pic = (LinearLayout) convertView.findViewById(R.id.lin_pic);
                holder.img_renzheng = (ImageView) convertView.findViewById(R.id.img_renzheng);
                holder.img_identity = (ImageView) convertView.findViewById(R.id.img_identity);
                holder.img_sgnum = (ImageView) convertView.findViewById(R.id.img_sgnum);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //用户身份
            holder.img_sgnum.setVisibility(View.GONE);
            // getIdentify() must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (list.get(position).getIdentify()) {
                case "0":
                    holder.img_identity.setVisibility(View.INVISIBLE);
                    holder.img_renzheng.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_auth_name);
                    break;
                case "2":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    holder.img_renzheng.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    break;

                case "3":
                    holder.img_identity.setVisibility(View.VISIBLE);
                    holder.img_renzheng.setVisibility(View.VISIBLE);
                    holder.img_identity.setImageResource(R.mipmap.icon_changshang_renzheng1);
                    break;
            }
            convertView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {

                }
            });
            // is_follow 1 shows icon_attention, and a tap then sends saveFollowFans; any other
            // value shows icon_cancel_attention and a tap sends deleteFollowFans.
            if (list.get(position).getIs_follow() == 1) {
                holder.img_attention.setImageResource(R.mipmap.icon_attention);
            } else {
                holder.img_attention.setImageResource(R.mipmap.icon_cancel_attention);
            }
            holder.img_attention.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (list.get(position).getIs_follow() == 1) {
                        User.saveFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), Config.getInstance().getToken(), TelephoneBookAty.this);
                    } else {
                        User.deleteFollowFans(Config.getInstance().getId(), list.get(position).getUser_id(), Config.getInstance().getToken(), TelephoneBookAty.this);
                    }
                    // The flag flips at once without waiting for the reply, and
                    // notifyDataSetChanged redraws the icon.
                    list.get(position).setIs_follow(list.get(position).getIs_follow() == 1 ? 0 : 1);
                    notifyDataSetChanged();
                }
            });
            holder.tv_nickname.setText(list.get(position).getNickname());
            // The phone contact's name is shown when present; otherwise the sg_num is shown.
            if (TextUtils.isEmpty(list.get(position).getName())) {
                holder.tv_sg_num.setText(list.get(position).getSg_num());
            } else {
                holder.tv_sg_num.setText("手机联系人: " + list.get(position).getName());
            }
            //图片列表
            int picNum = list.get(position).getPublish().size();
            // Up to four publishes fill one slot each with the first picture of that publish.
            // Unused slots are INVISIBLE rather than GONE, so the filled ones keep their width and
            // position.
            switch (picNum) {
                case 0:
                    holder.lin_pic.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    // split(",")[0] takes the first entry. For example, "a.jpg,b.jpg" gives
                    // "a.jpg", and a value with no comma is used whole.
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.INVISIBLE);
                    holder.img_03.setVisibility(View.INVISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.INVISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(holder.img_03);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.VISIBLE);
                    holder.img_04.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    holder.lin_pic.setVisibility(View.VISIBLE);
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(0).getPic_url().split(",")[0]).into(holder.img_01);
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(1).getPic_url().split(",")[0]).into(holder.img_02);
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(2).getPic_url().split(",")[0]).into(holder.img_03);
                    Glide.with(TelephoneBookAty.this).load(list.get(position).getPublish().get(3).getPic_url().split(",")[0]).into(holder.img_04);
                    holder.img_01.setVisibility(View.VISIBLE);
                    holder.img_02.setVisibility(View.VISIBLE);
                    holder.img_03.setVisibility(View.VISIBLE);
                    holder.img_04.setVisibility(View.VISIBLE);
                    break;
            }
            return convertView;
        }

        class ViewHolder {
            ImageView img_attention;
            TextView tv_nickname;
            TextView tv_sg_num;
            OvalImageView img_01;
            OvalImageView img_02;
            OvalImageView img_03;
            OvalImageView img_04;
            LinearLayout lin_pic;
            ImageView img_renzheng;
            ImageView img_identity;
            ImageView img_sgnum;
        }
    }


    @Override
    public String[] getPermissions() {
        return new String[]{
                READ_CONTACTS
        };
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code passed to the permission helper for the contacts request.
        return 10000;
    }

    @Override
    public void requestPermissionsSuccess() {

    }

    @Override
    public void requestPermissionsFail() {
        showToast("权限未被允许");
    }


    /**
     * 判断权限集合
     */
    public boolean lacksPermissions(Context context, String[] permissions) {
        // True as soon as any one permission in the set is denied; an empty set counts as nothing
        // missing.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

}
