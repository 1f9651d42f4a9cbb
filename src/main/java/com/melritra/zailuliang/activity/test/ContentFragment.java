/*
 * Builds one page of the vertical pager: a toolbar titled from its arguments above a
 * pull-to-refresh layout wrapping a list of ContentAdapter rows. newInstance packs title and
 * position into the argument bundle, and onCreateView inflates the layout and then wires the
 * toolbar and the list from that root. Refresh and load-more only end their animations after a
 * delay, and neither changes the list.
 */
package com.melritra.zailuliang.activity.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melritra.zailuliang.R;

public class ContentFragment extends Fragment {
    public static Fragment newInstance(String title, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("position", position);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content, container, false);
        // Both helpers look views up in root, since the fragment's own view is not set until
        // onCreateView returns.
        initToolbar(root);
        initRecyclerView(root);
        return root;
    }

    private void initToolbar(View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
    }

    private void initRecyclerView(View root) {
        RefreshLayout refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        // Load-more runs only when the user drags past the bottom, not automatically on reaching
        // the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after a 2000 ms delay without loading anything; the
                // load-more listener below does the same.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });

        RecyclerView recyclerView = root.findViewById(R.id.content_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        ContentAdapter contentAdapter = new ContentAdapter();
        recyclerView.setAdapter(contentAdapter);
    }

    public String getTitle() {
        // Requires the fragment to have been built through newInstance; otherwise getArguments
        // returns null.
        return getArguments().getString("title");
    }

    public int getPosition() {
        return getArguments().getInt("position");
    }
}
