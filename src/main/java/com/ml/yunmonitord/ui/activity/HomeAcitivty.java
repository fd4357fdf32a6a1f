/*
 * Lists the device names from DeviceListController in a ListView and opens sub-screens as
 * fragments added to a back stack. A tap on a device opens DeviceSetFragment for it, and the two
 * add buttons open AddDeviceLANFragment with the matching AddDevoceType. When the back stack
 * empties, the status bar colour is restored and the list is read again, so devices bound in a
 * sub-screen appear. It also keeps loading dialogs by integer id with self-closing timers, and
 * sends Back to the deepest child stack first.
 */
package com.ml.yunmonitord.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.ui.fragment.AddDeviceLANFragment;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the account's devices and the entries to add a camera. Every other screen is a
 * fragment shown over it in R.id.fl.
 */
public class HomeAcitivty extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {
    /**
     * Keyed by a caller-chosen id, so several dialogs can be open at once and each can be closed
     * on its own.
     */
    private final SparseArray<ProgressDialog> loadDialogs = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ListView deviceListView;
    /**
     * Kept in the same order as the adapter's names, so a list position indexes straight into it.
     */
    private List<DeviceInfoBean> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        changeStatusColor(R.color.base_blue);
        findViewById(R.id.home_add_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddDevice(AddDeviceLANFragment.AddDevoceType.WIFI_ADD);
            }
        });
        findViewById(R.id.home_add_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddDevice(AddDeviceLANFragment.AddDevoceType.QR_ADD);
            }
        });
        deviceListView = findViewById(R.id.home_device_list);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceSetFragment deviceSetFragment = new DeviceSetFragment();
                deviceSetFragment.setDeviceInfoBean(devices.get(position));
                showFragment(deviceSetFragment, DeviceSetFragment.TAG);
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        readDevices();
    }

    private void readDevices() {
        devices = DeviceListController.getInstance().getDeviceList();
        List<String> names = new ArrayList<>();
        for (DeviceInfoBean device : devices) {
            names.add(device.getDeviceName());
        }
        deviceListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void openAddDevice(AddDeviceLANFragment.AddDevoceType type) {
        AddDeviceLANFragment addDeviceLANFragment = new AddDeviceLANFragment();
        addDeviceLANFragment.setType(type);
        showFragment(addDeviceLANFragment, AddDeviceLANFragment.TAG);
    }

    private void showFragment(Fragment fragment, String tag) {
        // The fragment is added rather than replaced, so the home list stays underneath. The tag
        // also names the back stack entry, which AddDeviceLANFragment uses to pop itself.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, fragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public void onBackStackChanged() {
        // This runs only on an empty stack, when the home list is visible again; intermediate pops
        // leave the colour and the list alone.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            changeStatusColor(R.color.base_blue);
            readDevices();
        }
    }

    public void changeStatusColor(int colorRes) {
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }

    /**
     * Shows a loading dialog kept under this id, which closes itself after that many seconds.
     */
    public void creatLoadDialog(String text, int id, int seconds) {
        // Any dialog already under this id is closed first, so a repeated call replaces it instead
        // of leaving one that nothing can dismiss.
        cancleLoadDialog(id);
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(text);
        dialog.setCancelable(false);
        dialog.show();
        loadDialogs.put(id, dialog);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The identity check keeps an old timer from closing a newer dialog under the same
                // id. With seconds 5, a dialog replaced after 3 s is left to its own timer when
                // the first one fires at 5 s.
                if (loadDialogs.get(id) == dialog) {
                    cancleLoadDialog(id);
                }
            }
        }, seconds * 1000L);
    }

    public void cancleLoadDialog(int id) {
        ProgressDialog dialog = loadDialogs.get(id);
        if (dialog != null) {
            loadDialogs.remove(id);
            dialog.dismiss();
        }
    }

    /**
     * Pops the innermost step first: the deepest fragment with a step of its own on its back stack.
     */
    @Override
    public void onBackPressed() {
        if (!popInnermost(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    private boolean popInnermost(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // Children are tried from the last-added fragment back, and the recursion pops a
        // grandchild's stack before its parent's. With AddDeviceLANFragment holding one child
        // step, Back pops that step, not the whole add screen.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (popInnermost(fragments.get(i).getChildFragmentManager())) {
                return true;
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        // False means no stack at any depth had an entry, so the activity's default Back handling
        // runs.
        return false;
    }
}
