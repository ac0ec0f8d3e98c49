/*
 * Hosts the three tabs of the user's question-and-answer screen in a ViewPager linked to a
 * scrolling tab strip. Each tab is an AnswerFgt for the current user id, with tab codes "1", "2"
 * and "3" in the same order as the labels. The optional "pos" extra picks the page that opens
 * first and the tab that is selected.
 */
package com.elrenix.elrenix.home.answer;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.view.ScrollTextTabView;

import java.util.ArrayList;

/** 我的问答 */
public class MyAnswer extends BaseAty {
  //=========控件============
  @ViewInject(R.id.viewpager)
  private ViewPager viewpager;

  @ViewInject(R.id.sv_scrollTextTabView)
  private ScrollTextTabView sv_scrollTextTabView;

  @ViewInject(R.id.tv_title)
  private TextView tv_title;

  @ViewInject(R.id.tv_right)
  private TextView tv_right;
  //================数据===============

  private int pos = 0;

  private VpAdapter vpAdapter;

  @Override
  protected void initialized() {

    showStatusBar(R.id.title_re_layout);
    tv_title.setText("我的问答");
    tv_right.setVisibility(View.GONE);

    // Without the extra, pos stays 0, which is the first tab.
    if (getIntent().hasExtra("pos")) {
      pos = getIntent().getIntExtra("pos", 0);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.aty_my_answer;
  }

  @Override
  protected void requestData() {
    // The same extra is read again for the tab strip, so the selected tab matches the page that
    // opens.
    int tab = getIntent().getIntExtra("pos", 0);
    String[] text = {"动态", "问答", "提问"};
    initScrollTextTabView(sv_scrollTextTabView);
    sv_scrollTextTabView.setClickColor("#222222");
    sv_scrollTextTabView.setDefaultColor("#222222");
    sv_scrollTextTabView.setScrollbarSize(10);
    sv_scrollTextTabView.setGreenFlag(true);
    sv_scrollTextTabView.beginTextData(text);
    ArrayList<String> mChannelsTag = new ArrayList<>();
    ArrayList<Fragment> mChannelFragments = new ArrayList<>();
    mChannelsTag.add("1");
    mChannelsTag.add("2");
    mChannelsTag.add("3");

    // The order of the fragments has to match the order of the labels and tags, because the pager
    // position links them.
    mChannelFragments.add(new AnswerFgt(Config.getInstance().getId(), "1"));
    mChannelFragments.add(new AnswerFgt(Config.getInstance().getId(), "2"));
    mChannelFragments.add(new AnswerFgt(Config.getInstance().getId(), "3"));

    vpAdapter = new VpAdapter(getSupportFragmentManager(), mChannelsTag, mChannelFragments);
    viewpager.setAdapter(vpAdapter);

    viewpager.setCurrentItem(pos);
    // A limit of 3 is at least the 2 neighbours any page can have, so all three tab fragments stay
    // alive while the user switches between them.
    viewpager.setOffscreenPageLimit(3);
    sv_scrollTextTabView.setViewpager(viewpager);
    sv_scrollTextTabView.setSelected(tab);
    ArrayList<String> title = new ArrayList<>();
    title.add("");
  }
}
