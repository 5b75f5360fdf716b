/*
 * Shows a region list fetched from the server and announces the user's pick on the event bus. The
 * fragment keeps one inflated view across onCreateView calls. The first call binds it and starts
 * the only fetch, and later calls just detach it from its old parent. When the response arrives,
 * its list backs a new adapter. Tapping a row marks that row in the adapter and posts the matching
 * region with code 1.
 */
package com.dornevan.cxzyk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.ProvincialUrbanAreaAdapter;
import com.dornevan.cxzyk.model.AddressTransferBean;
import com.dornevan.cxzyk.model.ProvincialUrbanAreaBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceFragment extends Fragment {

    @BindView(R.id.listView)
    ListView listView;
    private View view;

    private ProvincialUrbanAreaAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built and the request sent only once per fragment instance; a later call
        // reuses the cached view, so the list is not fetched again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_province, null);
            ButterKnife.bind(this, view);
            initLayout();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // A cached view may still be attached to the container from a previous pass, and a view
        // can have only one parent, so it is removed before being returned.
        if (parent != null){
            parent.removeView(view);
        }
        return view;
    }

    private void initLayout() {
        getData();
    }

    private void getData() {
        String url = "http://api.autoshop.example//api/region/0";
        HttpClient.get(getActivity(), url, new CallBack<ProvincialUrbanAreaBean>() {
            @Override
            public void onSuccess(ProvincialUrbanAreaBean result) {
                final List<ProvincialUrbanAreaBean.RegionListBean> list = result.getRegionList();
                adapter = new ProvincialUrbanAreaAdapter(getActivity(), list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The adapter gets the tapped position and is redrawn before the choice
                        // goes out on the bus.
                        adapter.setPosition(i);
                        adapter.notifyDataSetChanged();
                        // Row i maps to the region at index i of the list captured from this
                        // response; code 1 sets these posts apart from the 2 and 4 that
                        // UrbanFragment sends.
                        EventBus.getDefault().post(new AddressTransferBean(1, list.get(i)));
                    }
                });
            }
        });
    }
}
