/*
 * Lists knowledge entries for one catalog in a two-column grid, paged with pull-to-refresh and
 * load-more, and lets the user filter by a loft name or switch between newest and hottest
 * ordering. A request goes out through KnowLedge, and onComplete routes the reply by URL,
 * appending rows to knowledgeDataList and refreshing the grid. There are two modes, chosen by
 * isSelectBlood: catalog mode pages with pageNum/totalPage, and loft-filter mode pages with
 * pageNumBlood/totalPageBlood. Each catalog reply also rebuilds the letter-sorted loft list shown
 * in the lin_blood panel. Any action that restarts from page one must clear knowledgeDataList
 * first, because replies only append.
 */
package com.elrenix.elrenix.home.knowledge;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.ToolKit;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.KnowledgeList;
import com.elrenix.elrenix.http.KnowLedge;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.LetterSort.ContactSortModel;
import com.elrenix.elrenix.view.LetterSort.PinyinComparator;
import com.elrenix.elrenix.view.LetterSort.PinyinUtils;
import com.elrenix.elrenix.view.LetterSort.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 搜鸽 鸽天下 赛系资料
 */
public class ElrenixPigeonAty extends BaseAty implements CommonPopupWindow.ViewInterface {

	@ViewInject(R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	@ViewInject(R.id.gv_datas)
	private GridView gv_datas;
	private PigeonAdapter adapter;
	@ViewInject(R.id.img_right)
	private ImageView img_right;
	/**
	 * Filled from the launching intent in initialized() and sent with every catalog-mode request.
	 */
	private String catalogName="";
	private String catalogId="";
	/**
	 * Sent unchanged as a request argument in every catalog-mode call.
	 */
	private String isPigeon="1";
	private String hasSearch="";
	/**
	 * Catalog-mode paging: pageNum is the last requested page, and totalPage comes from the most
	 * recent catalog reply.
	 */
	private int pageNum=1;
	private int totalPage=1;
	/**
	 * Loft-filter paging, kept apart from catalog paging so that switching modes does not mix page
	 * counts.
	 */
	private int pageNumBlood=1;
	private int totalPageBlood=1;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.iv_order)
	private ImageView iv_order;
	@ViewInject(R.id.tv_blood_now)
	private TextView tv_blood_now;
	@ViewInject(R.id.lin_blood)
	private LinearLayout lin_blood;
	@ViewInject(R.id.iv_null)
	private ImageView iv_null;
	private TextView tv_all;
	private String ordering="0";//0最新，1最热
	private CommonPopupWindow popupWindow;
	@Override
	@OnClick({R.id.iv_order,R.id.tv_blood_now,R.id.img_right})
	public void onClick(View v) {
		// iv_order and img_right both open the ordering popup. tv_blood_now toggles the in-page
		// loft panel instead of a popup, so it relies on sortListView and tv_all having been set
		// up in requestData.
		switch (v.getId()){
			case R.id.iv_order:
				showOrderView(v);
				break;
			case R.id.img_right:
				showOrderView(v);
				break;
			case R.id.tv_blood_now:
				// The header row is red only while no loft is chosen, that is, while selectBlood
				// still holds the 全部鸽舍 sentinel.
				if ("全部鸽舍".equals(selectBlood)){
					tv_all.setTextColor(getResources().getColor(R.color.red1));
				}else {
					tv_all.setTextColor(getResources().getColor(R.color.black1));
				}
				// A new SortAdapter is built on each toggle because it takes the selected name at
				// construction, so a fresh one shows the current choice.
				sortAdapter=new SortAdapter(ElrenixPigeonAty.this, SourceDateList,selectBlood);
				sortListView.setAdapter(sortAdapter);
				// While the panel is open, the ordering control is hidden and the arrow points up.
				// Closing the panel reverses both.
				lin_blood.setVisibility(lin_blood.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
				if (lin_blood.getVisibility()==View.VISIBLE){
					((View) iv_order.getParent()).setVisibility(View.GONE);
					Drawable drawable= getResources().getDrawable(R.mipmap.icon_up_blood);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tv_blood_now.setCompoundDrawables(null, null, drawable, null);
				}else {
					((View) iv_order.getParent()).setVisibility(View.VISIBLE);
					Drawable drawable= getResources().getDrawable(R.mipmap.icon_down_blood);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tv_blood_now.setCompoundDrawables(null, null, drawable, null);
				}
				break;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.aty_elrenix_pigeon;
	}

	@Override
	protected void initialized() {
		showStatusBar(R.id.title_re_layout);
		// Only hasSearch is guarded by hasExtra, so it keeps its empty default when the extra is
		// absent. That empty value makes the hasSearch check in requestData hide img_right.
		catalogName=getIntent().getStringExtra("catalogName");
		catalogId=getIntent().getStringExtra("catalogId");
		if (getIntent().hasExtra("hasSearch"))hasSearch=getIntent().getStringExtra("hasSearch");
		catalogId=getIntent().getStringExtra("catalogId");
		tv_title.setText(catalogName);
	}

	@Override
	protected void requestData() {
		// Every screen load starts in newest-first order and in catalog mode, beginning at page
		// one.
		ordering="0";
		KnowLedge.knowledgeList(catalogId,"" + pageNum,"0",ordering,isPigeon,"", this);
		showProgressDialog();
		// img_right's container is shown only when the launcher passed hasSearch="has". Tapping it
		// opens the same ordering popup as iv_order.
		if (hasSearch.equals("has")){
			((View) img_right.getParent()).setVisibility(View.VISIBLE);
		}else {
			((View) img_right.getParent()).setVisibility(View.GONE);
		}
		adapter=new PigeonAdapter();
		gv_datas.setAdapter(adapter);
		// Opens the detail screen with request code 998, so returning from it triggers the full
		// reload in onActivityResult.
		gv_datas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(ElrenixPigeonAty.this, KnowledgeVideoDetailAty4.class);
				intent.putExtra("articleId",knowledgeDataList.get(position).getKnowledgeId());
				intent.putExtra("fromSubject",false);
				intent.putExtra("image_url",knowledgeDataList.get(position).getCover());
				startActivityForResult(intent,998);
			}
		});
		// Pull-to-refresh resets both page counters and clears the rows, then re-requests page one
		// for whichever mode is active.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				pageNum= 1;
				pageNumBlood=1;
				knowledgeDataList.clear();
				if (!isSelectBlood){
					KnowLedge.knowledgeList(catalogId,"" + pageNum,"0",ordering,isPigeon,"", ElrenixPigeonAty.this);
				}else {
					KnowLedge.getknowledgeByBlood(selectBlood,""+pageNumBlood,ordering, ElrenixPigeonAty.this);
				}
			}
		});
		// Example: with totalPage=3 and pageNum=2, the next pull requests page 3. One more pull at
		// pageNum=3 shows the end-of-list toast and only closes the footer.
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(final RefreshLayout refreshlayout) {
				if (!isSelectBlood){
					if (pageNum<totalPage) {
						pageNum++;
						KnowLedge.knowledgeList(catalogId,"" + pageNum,"0",ordering,isPigeon,"", ElrenixPigeonAty.this);
					} else {
						showToast("已经到底了！");
						refreshlayout.finishLoadMore(1000);
					}
				}else {
					if (pageNumBlood<totalPageBlood) {
						pageNumBlood++;
						KnowLedge.getknowledgeByBlood(selectBlood,""+pageNumBlood,ordering, ElrenixPigeonAty.this);
					} else {
						showToast("已经到底了！");
						refreshlayout.finishLoadMore(1000);
					}
				}

			}
		});
		// The header is added before any adapter is set on sortListView. It takes list position 0,
		// which is why the item click later reads position-1.
		sortListView = (ListView) findViewById(R.id.lv_contact);
		View headView=LayoutInflater.from(this).inflate(R.layout.header_blood_pop,null);
		tv_all = (TextView) headView.findViewById(R.id.tv_all);
		sortListView.addHeaderView(headView);
	}
	@Override
	public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
		super.onComplete(id, url, strResult, msg, map);
		// Both refresh and load-more indicators are closed on every reply, whichever of the two
		// started the request.
		refreshLayout.finishRefresh(1000);
		refreshLayout.finishLoadMore(1000);
		// Replies are told apart by a substring of the request URL. A failed code leaves the rows
		// and page counts untouched.
		if (url.contains("knowledgeList")){
			KnowledgeList knowledgeList=new Gson().fromJson(strResult,KnowledgeList.class);
			if ("1".equals(knowledgeList.getCode())){
				// Integer.valueOf throws NumberFormatException if the reply's page count is null
				// or not numeric.
				totalPage=Integer.valueOf(knowledgeList.getPages());
				bloodline=knowledgeList.getPigeonryline();
				// Rows are appended, not replaced. Page one stays correct only because every reset
				// path clears knowledgeDataList before requesting it.
				knowledgeDataList.addAll(knowledgeList.getData());
				// With no rows, the empty image is shown and both the loft selector and the
				// ordering control are hidden.
				if (knowledgeDataList.size()==0){
					iv_null.setVisibility(View.VISIBLE);
					tv_blood_now.setVisibility(View.GONE);
					((View) iv_order.getParent()).setVisibility(View.GONE);
				}else {
					iv_null.setVisibility(View.GONE);
					tv_blood_now.setVisibility(View.VISIBLE);
					((View) iv_order.getParent()).setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
				//排序
				String[] strs=new String[bloodline.size()];
				// The names are copied out first because bloodline is refilled in place below with
				// only the names that begin with a letter or a CJK character.
				bloodline.toArray(strs);
				bloodline.clear();
				otherBloodLine.clear();
				// Example: ["北京", "Alpha", "3号"] leaves bloodline as ["北京", "Alpha"] and moves
				// "3号" to otherBloodLine.
				for (int i = 0; i < strs.length; i++) {
					if (checkA_Z(strs[i]) || checkChinese(strs[i])) {
						bloodline.add(strs[i]);
					} else {
						otherBloodLine.add(strs[i]);
					}
				}
				// Names that start with neither a letter nor a CJK ideograph are grouped under
				// "#". otherSourceDateList is rebuilt only when such names exist.
				if (otherBloodLine.size() != 0) {
					otherSourceDateList = new ArrayList<>();
					for (String s : otherBloodLine) {
						ContactSortModel contactBean = new ContactSortModel();
						contactBean.setSortLetters("#");
						contactBean.setName(s);
						otherSourceDateList.add(contactBean);
					}
				}
				// Letter and CJK names are sorted with PinyinComparator, and the "#" group is
				// appended after them without sorting, so it always comes last.
				SourceDateList = filledData(bloodline);
				Collections.sort(SourceDateList, new PinyinComparator());
				if (otherBloodLine.size() != 0) SourceDateList.addAll(otherSourceDateList);
				sortAdapter=new SortAdapter(ElrenixPigeonAty.this, SourceDateList,selectBlood);
				sortListView.setAdapter(sortAdapter);
				// The header row shifts adapter positions by one, hence position-1. Picking a loft
				// switches to loft-filter mode and restarts that mode from page one.
				sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Drawable drawable= getResources().getDrawable(R.mipmap.icon_down_blood);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						tv_blood_now.setCompoundDrawables(null, null, drawable, null);
						selectBlood=((ContactSortModel)sortAdapter.getItem(position-1)).getName();
						tv_blood_now.setText(selectBlood);
						lin_blood.setVisibility(View.GONE);
						isSelectBlood=true;
						pageNumBlood=1;
						knowledgeDataList.clear();
						KnowLedge.getknowledgeByBlood(selectBlood,""+pageNumBlood,ordering, ElrenixPigeonAty.this);
						showProgressDialog();
					}
				});
				// The header row returns to catalog mode. It restores the sentinel and restarts
				// catalog paging from page one.
				tv_all.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						Drawable drawable= getResources().getDrawable(R.mipmap.icon_down_blood);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						tv_blood_now.setCompoundDrawables(null, null, drawable, null);
						selectBlood="全部鸽舍";
						tv_blood_now.setText("全部鸽舍");
						lin_blood.setVisibility(View.GONE);
						isSelectBlood=false;
						pageNum=1;
						knowledgeDataList.clear();
						KnowLedge.knowledgeList(catalogId,"" + pageNum,"0",ordering,isPigeon,"", ElrenixPigeonAty.this);
						showProgressDialog();
					}
				});
				if ("全部鸽舍".equals(selectBlood)){
					tv_all.setTextColor(getResources().getColor(R.color.red1));
				}else {
					tv_all.setTextColor(getResources().getColor(R.color.black1));
				}
			}
		}
		// Loft-filter replies update only the rows and totalPageBlood. The loft list is left as
		// the last catalog reply built it.
		if (url.contains("getknowledgeByBlood")){
			KnowledgeList knowledgeList=new Gson().fromJson(strResult,KnowledgeList.class);
			if ("1".equals(knowledgeList.getCode())){
				totalPageBlood=Integer.valueOf(knowledgeList.getPages());
				knowledgeDataList.addAll(knowledgeList.getData());
				if (knowledgeDataList.size()==0){
					iv_null.setVisibility(View.VISIBLE);
					tv_blood_now.setVisibility(View.GONE);
					((View) iv_order.getParent()).setVisibility(View.GONE);
				}else {
					iv_null.setVisibility(View.GONE);
					tv_blood_now.setVisibility(View.VISIBLE);
					((View) iv_order.getParent()).setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the detail screen reloads page one of the active mode, whatever the
		// resultCode.
		if (requestCode == 998) {
			pageNum=1;
			pageNumBlood=1;
			knowledgeDataList.clear();
			if (!isSelectBlood){
				KnowLedge.knowledgeList(catalogId,"" + pageNum,"0",ordering,isPigeon,"", ElrenixPigeonAty.this);
				showProgressDialog();
			}else {
				KnowLedge.getknowledgeByBlood(selectBlood,"" + pageNumBlood,ordering, ElrenixPigeonAty.this);
				showProgressDialog();
			}
		}
	}
	//弹出排序
	private void showOrderView(View v){
		// Opening is refused while a popup is already showing, so repeated taps do not stack
		// windows.
		if (popupWindow != null && popupWindow.isShowing()) return;
		popupWindow = new CommonPopupWindow.Builder(this)
				.setView(R.layout.popup_order)
				.setBackGroundLevel(0.7f)
				.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setAnimationStyle(R.style.popup_animbottom)
				.setViewOnclickListener(this,0)
				.create();
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}
	//弹出血统
	private void showBloodlineView(View v) {
		// Uses the same popupWindow field as the ordering popup, so while either one is showing,
		// the other cannot open.
		if (popupWindow != null && popupWindow.isShowing()) return;
		popupWindow = new CommonPopupWindow.Builder(this)
				.setView(R.layout.popup_blood)
				.setBackGroundLevel(1.0f)
				.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setViewOnclickListener(this,0)
				.create();
		int xOffset=0;
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		showToast("" + Build.VERSION.SDK_INT);
		// Below Android 7.1 the popup drops down from the anchor directly. From 7.1 on, the static
		// helper first sets the popup's height before showing it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {// 7.1以下
			popupWindow.showAsDropDown(v);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {//大于等于7.1
			showAsDropDown(popupWindow, v, xOffset, y);
		} else {
			popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, y + v.getHeight());
		}
		Drawable drawable= getResources().getDrawable(R.mipmap.icon_up_blood);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_blood_now.setCompoundDrawables(null, null, drawable, null);
		// The arrow is flipped up when the popup opens and back down when it is dismissed in any
		// way.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Drawable drawable= getResources().getDrawable(R.mipmap.icon_down_blood);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_blood_now.setCompoundDrawables(null, null, drawable, null);
			}
		});
	}

	@Override
	public void getChildView(View view, int layoutResId, int value) {
		// Called with the inflated popup layout. Only popup_order is handled, and it colours the
		// current ordering as selected before wiring the two choices.
		switch (layoutResId){
			case R.layout.popup_order:
				TextView tv_new=(TextView) view.findViewById(R.id.tv_new);
				TextView tv_hot=(TextView) view.findViewById(R.id.tv_hot);
				if ("0".equals(ordering)){
					tv_new.setTextColor(getResources().getColor(R.color.select_order));
					tv_hot.setTextColor(getResources().getColor(R.color.unselect_order));
				}else {
					tv_hot.setTextColor(getResources().getColor(R.color.select_order));
					tv_new.setTextColor(getResources().getColor(R.color.unselect_order));
				}
				// Choosing an ordering resets both page counters and clears the rows, then
				// requests page one of the active mode in that order.
				tv_new.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						tv_new.setTextColor(getResources().getColor(R.color.select_order));
						tv_hot.setTextColor(getResources().getColor(R.color.unselect_order));
						ordering="0";
						pageNum=1;
						pageNumBlood=1;
						knowledgeDataList.clear();
						if (isSelectBlood){
							KnowLedge.getknowledgeByBlood(selectBlood,""+pageNumBlood,ordering, ElrenixPigeonAty.this);
						}else {
							KnowLedge.knowledgeList(catalogId,"" + pageNum,"0",ordering,isPigeon,"", ElrenixPigeonAty.this);
						}
						showProgressDialog();
						// The popup is dismissed after the request is sent. The reply then refills
						// the grid through onComplete.
						popupWindow.dismiss();
					}
				});
				tv_hot.setOnClickListener(new MyOnClickListenerer() {
					@Override
					public void onMyClick(View v) {
						tv_hot.setTextColor(getResources().getColor(R.color.select_order));
						tv_new.setTextColor(getResources().getColor(R.color.unselect_order));
						ordering="1";
						pageNum=1;
						pageNumBlood=1;
						knowledgeDataList.clear();
						if (isSelectBlood){
							KnowLedge.getknowledgeByBlood(selectBlood,""+pageNumBlood,ordering, ElrenixPigeonAty.this);
						}else {
							KnowLedge.knowledgeList(catalogId,"" + pageNum,"0",ordering,isPigeon,"", ElrenixPigeonAty.this);
						}
						showProgressDialog();
						popupWindow.dismiss();
					}
				});
				break;
		}
	}

	/**
	 * 数据展示的adapter
	 */
	private class PigeonAdapter extends BaseAdapter {
		/**
		 * Cover size is fixed once per adapter. Example: if the screen is 1080px wide and 30dp
		 * converts to 90px, each cover is (1080-90)/2=495px wide and 495*119/186=316px high.
		 */
		int screenWidth=ToolKit.getScreenWidth(ElrenixPigeonAty.this);
		int coverWidth = (screenWidth - ToolKit.dip2px(ElrenixPigeonAty.this, 30.0f)) / 2;
		int coverHeight = coverWidth * 119 / 186;
		@Override
		public int getCount() {
			return knowledgeDataList.size();
		}
		@Override
		public Object getItem(int position) {
			return knowledgeDataList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A recycled row reuses the ViewHolder stored in its tag, so the findViewById lookups
			// run only when a row is first inflated.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = LayoutInflater.from(ElrenixPigeonAty.this).inflate(R.layout.item_elrenix_pigeon, null);
				holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
				holder.tv_browse_count = (TextView) convertView.findViewById(R.id.tv_browse_count);

				// 为Item设置Tag
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Cover size is set on every bind, so recycled rows keep the computed grid cell
			// proportions.
			ViewGroup.LayoutParams lp=holder.iv_cover.getLayoutParams();
			lp.width=coverWidth;
			lp.height=coverHeight;
			holder.iv_cover.setLayoutParams(lp);
			// Glide shows a placeholder while loading and caches on disk with
			// DiskCacheStrategy.ALL.
			RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.pic_default2).
					diskCacheStrategy(DiskCacheStrategy.ALL).encodeQuality(90);
			Glide.with(ElrenixPigeonAty.this).load(knowledgeDataList.get(position).getCover()).apply(requestOptions).into(holder.iv_cover);
			holder.tv_title.setText(knowledgeDataList.get(position).getTitle());
			holder.tv_browse_count.setText(knowledgeDataList.get(position).getBrowseCount());
			holder.tv_duration.setText(knowledgeDataList.get(position).getVideoTime());
			return convertView;
		}

		private class ViewHolder {
			private ImageView iv_cover;
			private TextView tv_title,tv_duration,tv_browse_count;
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	private ListView sortListView;
	private SortAdapter sortAdapter;
	/**
	 * Loft names from the last catalog reply. After the split in onComplete, it holds only those
	 * starting with a letter or a CJK character.
	 */
	private ArrayList<String> bloodline=new ArrayList<>();
	/**
	 * Backing rows for the loft panel: sorted letter and CJK entries first, then the "#" entries.
	 */
	private List<ContactSortModel> SourceDateList = new ArrayList<>();
	private List<ContactSortModel> otherSourceDateList=new ArrayList<>();
	private ArrayList<String> otherBloodLine=new ArrayList<>();

	private List<KnowledgeList.DataBean> knowledgeDataList=new ArrayList<>();
	/**
	 * Chooses which endpoint refresh, load-more, reordering and returning from detail will call.
	 */
	private boolean isSelectBlood=false;
	/**
	 * Holds the 全部鸽舍 sentinel when no loft is chosen. It is also passed to SortAdapter to mark the
	 * current choice.
	 */
	private String selectBlood="全部鸽舍";

	/**
	 * 为ListView填充数据
	 */
	private List<ContactSortModel>  filledData(ArrayList<String> bloodList){
		// Builds one model per name in input order. Sorting is left to the caller.
		List<ContactSortModel> mSortList = new ArrayList<ContactSortModel>();
		ArrayList<String> mSortIndexList = new ArrayList<>();

		for(int i=0; i<bloodList.size(); i++){
			ContactSortModel sortModel = new ContactSortModel();
			sortModel.setName(bloodList.get(i));
			//汉字转换成拼音
			String pinyin = PinyinUtils.getPinYin(bloodList.get(i));
			// substring(0, 1) throws if PinyinUtils returns an empty string. When the first
			// character is not A to Z, the model gets no sort letter.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
				if(!mSortIndexList.contains(sortString)){
					mSortIndexList.add(sortString);
				}
			}
			mSortList.add(sortModel);
		}
		Collections.sort(mSortIndexList);
		return mSortList;

	}
	// 检查字符串首字符是否为英文字母
	public static boolean checkA_Z(String text) {
		// text must be non-empty. Only ASCII letters count.
		char ch = text.charAt(0);

		return ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'));
	}
	// 检查字符串首字符是否为中文
	public static boolean checkChinese(String text) {
		String firstChar = text.substring(0, 1);
		return firstChar.matches("[\\u4e00-\\u9fa5]+");
	}
	/**
	 * From 7.1 on, the popup's height is limited to the space below the anchor's visible bottom
	 * before it drops down. On older versions it is placed at yOffset plus the anchor's height
	 * instead.
	 */
	public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOffset, int yOffset) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {//7.1及以上
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			// Example: with heightPixels=1920 and an anchor whose visible bottom is 300, the popup
			// is set to 1620px high.
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			popupWindow.setHeight(height);
			popupWindow.showAsDropDown(anchor, xOffset, yOffset);
		} else {//7.1以下
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, yOffset + anchor.getHeight());
		}
    }

}
