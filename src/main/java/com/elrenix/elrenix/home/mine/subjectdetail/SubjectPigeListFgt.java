/*
 * Lists the pigeons of one auction subject and opens OfferPriceAty for the tapped one. The subject
 * arrives through the constructor, is stored in the fragment arguments, and is read back in
 * requestData before the adapter and click handler are built from it. On a row click the handler
 * copies that pigeon's fields and the subject's auction id into Intent extras. It adds labels
 * derived from the audit and pigeon status codes, plus the URL of the first file whose type is "1"
 * when one exists.
 */
package com.elrenix.elrenix.home.mine.subjectdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.SubjectPigeonRvAdapter;
import com.elrenix.elrenix.base.BaseHeadTabChildFgt;
import com.elrenix.elrenix.bean.MyAuctionListBean;
import com.elrenix.elrenix.home.mine.OfferPrice.OfferPriceAty;

import java.util.List;

public class SubjectPigeListFgt extends BaseHeadTabChildFgt {

    private SubjectPigeonRvAdapter subjectPigeonRvAdapter;
    /**
     * Null after the no-arg constructor until requestData restores it from the arguments.
     */
    private MyAuctionListBean.DataBean subjectMainPage;
    private String status = "";
    @ViewInject(R.id.rv_my_auction)
    private RecyclerView rvmyauction;

    /**
     * The subject passed in here is read both by the adapter and on every click. Row positions
     * therefore index into getPigeon() in the same order the rows are shown. It goes in the
     * arguments, which the system keeps when it recreates the fragment through the no-arg
     * constructor; requestData reads it back.
     */
    public SubjectPigeListFgt(MyAuctionListBean.DataBean subjectMainPage) {
        this.subjectMainPage = subjectMainPage;
        Bundle args = new Bundle();
        args.putSerializable("subjectMainPage", subjectMainPage);
        setArguments(args);
    }

    public SubjectPigeListFgt() {
    }

    @Override
    protected void requestData() {
        // Must run before InitRv, which hands this object to the adapter and dereferences it
        // inside the click handler.
        subjectMainPage = (MyAuctionListBean.DataBean) getArguments().getSerializable("subjectMainPage");
        InitScrollview();
        InitRv();
    }

    private void InitRv() {
        subjectPigeonRvAdapter = new SubjectPigeonRvAdapter(getLifecycleActivity(), subjectMainPage);
        subjectPigeonRvAdapter.setOnItemClickListener(new SubjectPigeonRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getLifecycleActivity(), OfferPriceAty.class);
                intent.putExtra("PigeName", subjectMainPage.getPigeon().get(position).getName());
                intent.putExtra("FootNumber", subjectMainPage.getPigeon().get(position).getFoot_ring_num());
                intent.putExtra("Sex", subjectMainPage.getPigeon().get(position).getSex());
                intent.putExtra("Title", subjectMainPage.getPigeon().get(position).getTitle());

                intent.putExtra("auction_id", subjectMainPage.getAuction_id());
                intent.putExtra("pigeon_id", subjectMainPage.getPigeon().get(position).getPigeon_id());

                intent.putExtra("start_price", subjectMainPage.getPigeon().get(position).getStart_price());
                // Maps the subject's audit code to a label. "1", "3" and "4" give "no_pass", "2"
                // gives "pass", and any other code gives the literal string "null". For example
                // "3" fails the "1" test, matches the next one and yields "no_pass".
                intent.putExtra("audit_status", subjectMainPage.getAudit_status().equals("1") ? "no_pass" : subjectMainPage.getAudit_status().equals("3") ? "no_pass" : subjectMainPage.getAudit_status().equals("4") ? "no_pass" : subjectMainPage.getAudit_status().equals("2") ? "pass" : "null");
                // Only an approved subject (audit "2") whose pigeon status is "3", "5" or "6" gets
                // "logistics". Audit "2" with pigeon status "4", or audit "1" with status "5",
                // both get "show".
                if (subjectMainPage.getAudit_status().equals("2") && (subjectMainPage.getPigeon().get(position).getStatus().equals("3") || subjectMainPage.getPigeon().get(position).getStatus().equals("5") || subjectMainPage.getPigeon().get(position).getStatus().equals("6"))) {
                    intent.putExtra("status", "logistics");
                } else {
                    intent.putExtra("status", "show");
                }
                intent.putExtra("pige_status", subjectMainPage.getPigeon().get(position).getStatus());
                // The picture scan runs only when the file list exists, is not empty and its first
                // entry has a URL; otherwise no "Pic" extra is set.
                if (null != subjectMainPage.getPigeon().get(position).getFiles()) {
                    List<MyAuctionListBean.DataBean.PigeonBean.FilesBeanX> filesBeans = subjectMainPage.getPigeon().get(position).getFiles();
                    if (!filesBeans.isEmpty() && null != filesBeans.get(0).getUrl()) {
                        // Takes the URL of the first file of type "1" and stops there. If no file
                        // has that type, "Pic" stays unset even though the list was non-empty.
                        for (int j = 0; j < subjectMainPage.getPigeon().get(position).getFiles().size(); j++) {
                            if (subjectMainPage.getPigeon().get(position).getFiles().get(j).getType().equals("1")) {
                                intent.putExtra("Pic", subjectMainPage.getPigeon().get(position).getFiles().get(j).getUrl());
                                break;
                            }
                        }
                    }

                }
                startActivity(intent);

            }
        });
        // Rows are stacked in a vertical list, the LinearLayoutManager default orientation.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getLifecycleActivity());
        rvmyauction.setLayoutManager(mLayoutManager);
        rvmyauction.setAdapter(subjectPigeonRvAdapter);
    }

    @Override
    public View getScrollableView() {
        // Supplies the RecyclerView to the base fragment as this tab's scrollable content.
        return rvmyauction;
    }

    @Override
    public void toRefresh() {

    }

    @Override
    protected void initialized() {

    }

    private void InitScrollview() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_subject_pigelist;
    }


    @Override
    protected void immersionInit() {

    }
}
