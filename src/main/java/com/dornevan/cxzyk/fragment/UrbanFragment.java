/*
 * Shows the child regions of a region picked elsewhere and reports what the user picks among them.
 * It listens on the event bus for an AddressTransferIdBean with position 1, stores that id and
 * fetches the id's children into a new adapter. Tapping a row fetches that row's own children. An
 * empty result or a failed request posts the row with code 4; otherwise the row is marked in the
 * adapter and posted with code 2. The bus registration is made once, when the view is first built,
 * and lasts until onDestroy.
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
import com.dornevan.cxzyk.model.AddressTransferIdBean;
import com.dornevan.cxzyk.model.ProvincialUrbanAreaBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UrbanFragment extends Fragment {

    @BindView(R.id.listView)
    ListView listView;
    private View view;

    private ProvincialUrbanAreaAdapter adapter;
    /**
     * Rows from the latest fetch; the callbacks in getAreaResult index into it by the tapped
     * position.
     */
    private List<ProvincialUrbanAreaBean.RegionListBean> list = new ArrayList<>();
    /**
     * Region id whose children are listed; the event sets it and getData reads it.
     */
    private int ID;

    /**
     * Only events with position 1 are handled. Registration happens in initLayout and this
     * subscriber is not sticky, so events posted before the view is first created are not
     * received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressTransferIdBean bean) {
        if (bean.getPosition() == 1) {
            ID = bean.getID();
            getData();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and the bus registered only on the first call; later calls reuse
        // the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_province, null);
            ButterKnife.bind(this, view);
            initLayout();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // The reused view is detached from any previous parent before it is returned.
        if (parent != null){
            parent.removeView(view);
        }
        return view;
    }

    private void initLayout() {
        // The check stops a reused fragment from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy, not onDestroyView, keeps events arriving while the view is
        // detached but the fragment still exists.
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        String url = "http://api.autoshop.example//api/region/" + ID;
        HttpClient.get(getActivity(), url, new CallBack<ProvincialUrbanAreaBean>() {
            @Override
            public void onSuccess(final ProvincialUrbanAreaBean result) {
                // The list reference is replaced outright, and the new adapter wraps the new list.
                list = result.getRegionList();
                adapter = new ProvincialUrbanAreaAdapter(getActivity(), list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The tapped row's id comes from this response, which is the same list now
                        // stored in list.
                        int id = result.getRegionList().get(i).getID();
                        getAreaResult(id, i);
                    }
                });
            }
        });
    }

    private void getAreaResult(int id, final int position) {
        String url = "http://api.autoshop.example//api/region/" + id;
        HttpClient.get(getActivity(), url, new CallBack<ProvincialUrbanAreaBean>() {
            @Override
            public void onSuccess(ProvincialUrbanAreaBean result) {
                List<ProvincialUrbanAreaBean.RegionListBean> address = result.getRegionList();
                // An empty child list posts the row with code 4 and leaves the adapter untouched;
                // a non-empty one marks the row and posts it with code 2.
                if (address.size() == 0) {
                    EventBus.getDefault().post(new AddressTransferBean(4, list.get(position)));
                } else {
                    adapter.setPosition(position);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new AddressTransferBean(2, list.get(position)));
                }
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                // A failed lookup is reported the same way as an empty child list, with code 4.
                EventBus.getDefault().post(new AddressTransferBean(4, list.get(position)));
            }
        });
    }
}
