/*
 * Shows a list of firmware-update notices read from a serialized array in app-private storage, and
 * tracks which ones the user has opened. onCreate loads the array into firmwareInfos, and the
 * inner adapter reads that field directly for every row, so reassigning it and calling
 * notifyDataSetChanged is enough to refresh the list. Tapping a row, or confirming the all-read
 * menu action, sets the read flag on the shared objects and pushes the whole array to the
 * inherited backgroundService under a fixed key. A tapped row then opens NkLInformationWebActivity
 * with the item's download URL as the url extra.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceLatestFirmwareInfo;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

public class NkLInformationActivity extends BaseActivity {

    /**
     * Tag passed to NkLExceptionUtil.log for every failure logged in this activity.
     */
    static String logTag = "NkLInformationActivity";

    /**
     * Shared by the adapter, the row click handler and the all-read dialog; null means no data,
     * which the adapter shows as an empty list rather than failing.
     */
    NkLNISServiceLatestFirmwareInfo[] firmwareInfos = null;
    /**
     * onCreate falls back to sampleFirmwareInfos only when this is true and loading from storage
     * produced nothing.
     */
    private Boolean useSampleData = false;

    /**
     * Eight fixed unread entries that can stand in as list content in place of stored data.
     */
    private NkLNISServiceLatestFirmwareInfo[] sampleFirmwareInfos = new NkLNISServiceLatestFirmwareInfo[] {
            new NkLNISServiceLatestFirmwareInfo("DXXXX", "カメラ1", "1", "1.0.0", "https://www.google.co.jp/", "01/01 01:00", false),
            new NkLNISServiceLatestFirmwareInfo("DXXXX", "カメラ2", "2", "2.0.0", "http://www.camera-vendor.example/", "01/01 02:00", false),
            new NkLNISServiceLatestFirmwareInfo("DXXXX", "カメラ3", "3", "3.0.0", "http://www.photo-portal.example/", "01/01 03:00", false),
            new NkLNISServiceLatestFirmwareInfo("DXXXX", "カメラ4", "4", "4.0.0", "http://photo-share.example/", "01/01 04:00", false),
            new NkLNISServiceLatestFirmwareInfo("DXXXX", "カメラ5", "5", "5.0.0", "https://www.google.co.jp/", "01/01 05:00", false),
            new NkLNISServiceLatestFirmwareInfo("DXXXX", "カメラ6", "6", "6.0.0", "http://www.camera-vendor.example/", "01/01 06:00", false),
            new NkLNISServiceLatestFirmwareInfo("DXXXX", "カメラ7", "7", "7.0.0", "http://www.photo-portal.example/", "01/01 07:00", false),
            new NkLNISServiceLatestFirmwareInfo("DXXXX", "カメラ8", "8", "8.0.0", "http://photo-share.example/", "01/01 08:00", false)
    };

    private ListView listView;
    NkLInformationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_information);

        // Any failure here, such as a missing file, a corrupt stream or a wrong cast, is logged
        // and leaves firmwareInfos null.
        try {
            FileInputStream fis = openFileInput("FirmWareData.txt");
            ObjectInputStream ois = new ObjectInputStream(fis);
            // The file must hold a serialized NkLNISServiceLatestFirmwareInfo array; any other
            // object type fails this cast and lands in the catch.
            firmwareInfos = (NkLNISServiceLatestFirmwareInfo[])ois.readObject();
            ois.close();
        } catch (Exception e) {
            NkLExceptionUtil.log(logTag, e);
        }

        if (firmwareInfos == null) {
            if (useSampleData == true) {
                firmwareInfos = sampleFirmwareInfos;

                // Marks the second sample entry as read, so it draws in the plain typeface while
                // the other seven are bold.
                sampleFirmwareInfos[1].setRead(true);
            }
        }

        // set adapter
        listView = (ListView) findViewById(R.id.listView_informationItems);
        // The adapter holds the activity, not a copy of the array, so later changes to
        // firmwareInfos appear after notifyDataSetChanged.
        adapter = new NkLInformationAdapter();
        listView.setAdapter(adapter);

        // settings action bar
        ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the adapter's getItem, which returns null past
                // the end of the array, hence the null check.
                NkLNISServiceLatestFirmwareInfo info = (NkLNISServiceLatestFirmwareInfo) ((ListView)parent).getItemAtPosition(position);
                if (info != null) {
                    // 既読
                    info.setRead(true);

                    // service保存
                    if (backgroundService != null) {
                        // The objects the adapter renders are mutated in place, so the whole
                        // array, now including this item's read flag, is sent to the service; a
                        // RemoteException is only logged and does not stop the web page from
                        // opening.
                        if (firmwareInfos != null) {
                            try {
                                // The service receives a map with one entry keyed by the
                                // class-name string, whose value is the activity's array itself.
                                Map<String, NkLNISServiceLatestFirmwareInfo[]> nisLatestFirmwareInfos = new HashMap<String, NkLNISServiceLatestFirmwareInfo[]>();
                                nisLatestFirmwareInfos.put("NkLNISServiceLatestFirmwareInfo", firmwareInfos);
                                backgroundService.setNisLatestFirmwareInfo(nisLatestFirmwareInfos);
                            } catch (RemoteException e) {
                                NkLExceptionUtil.log(logTag, e);
                            }
                        }
                    }

                    // webviewに遷移
                    Intent intent = new Intent(getApplicationContext(), NkLInformationWebActivity.class);
                    // NkLInformationWebActivity loads a page only when this extra is non-null, so
                    // an item without a URL opens the screen with nothing loaded.
                    intent.putExtra("url", info.getDownloadUrl());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_nkl_information, menu);
        // Returning true makes the inflated menu, including the all-read item, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // After showing the confirmation this branch does not return, so the call still reaches
        // the superclass at the end of the method.
        if (id == R.id.menu_information_read)
        { // 全て既読
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.IDS_UI_S21_INFO_TITLE);
            alertDialog.setMessage(R.string.IDS_UI_S32_DIALOG_CONFIRM_ALL_READ);
            alertDialog.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                    // With a null list, OK does nothing at all, not even a refresh.
                    if (firmwareInfos != null) {
                        for (NkLNISServiceLatestFirmwareInfo info : firmwareInfos) {
                            // Only entries that change state trigger a save, and the full array is
                            // sent once per changed entry: three unread items mean three service
                            // calls, and none if every item was already read.
                            if (info.isRead() == false) {
                                info.setRead(true);

                                // service保存
                                if (backgroundService != null) {
                                    if (firmwareInfos != null) {
                                        try {
                                            Map<String, NkLNISServiceLatestFirmwareInfo[]> nisLatestFirmwareInfos = new HashMap<String, NkLNISServiceLatestFirmwareInfo[]>();
                                            nisLatestFirmwareInfos.put("NkLNISServiceLatestFirmwareInfo", firmwareInfos);
                                            backgroundService.setNisLatestFirmwareInfo(nisLatestFirmwareInfos);
                                        } catch (RemoteException e) {
                                            NkLExceptionUtil.log(logTag, e);
                                        }
                                    }
                                }
                            }
                        }
                        // Rows are rebound so entries that were unread switch from bold to the
                        // plain typeface.
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // Cancel leaves every read flag as it was.
            alertDialog.setNegativeButton(R.string.IDS_COMMON_CANCEL, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            alertDialog.create();
            alertDialog.show();
        }
        else if (id == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds rows when the activity returns to the foreground, for example from the web page,
        // so a tapped item now shows as read.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the activity's firmwareInfos array; the row id is the position, and each row
     * shows a title and publish date in bold while the entry is unread.
     */
    class NkLInformationAdapter extends BaseAdapter {

        private NkLInformationActivity activity;

        private NkLInformationAdapter() {
            super();

            this.activity = NkLInformationActivity.this;
        }

        @Override
        public int getCount() {
            // A null array counts as zero rows.
            return activity.firmwareInfos == null ? 0 : activity.firmwareInfos.length;
        }

        @Override
        public Object getItem(int position) {
            // Positions at or past the end give null rather than an exception; getView and the
            // click handler both check for that.
            return (activity.firmwareInfos == null || activity.firmwareInfos.length <= position) ? null : activity.firmwareInfos[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view = convertView;

            // A recycled row is reused as it is; a new one is inflated only when none is passed
            // in.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.layout_list_information, null);
            }

            NkLNISServiceLatestFirmwareInfo information = (NkLNISServiceLatestFirmwareInfo)getItem(position);
            // If the item is null the view is returned without rebinding, so a recycled row keeps
            // its earlier text.
            if (information != null) {

                TextView title = (TextView)view.findViewById(R.id.textView_listInformationTitle);
                TextView publishDate = (TextView)view.findViewById(R.id.textView_listInformationDate);

                // The product name and latest firmware version fill the two placeholders of the
                // update string resource.
                title.setText(activity.getString(R.string.IDS_UI_S21_FIRMWARE_UPDATE, information.getResponseProductName(), information.getLatestFirmwareVersion()));
                publishDate.setText(information.getPublishDate());

                // 既読/未読
                if (information.isRead() == false) {
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    publishDate.setTypeface(Typeface.DEFAULT_BOLD);
                }
                else {
                    // Both branches set the typeface because a recycled row keeps whatever the
                    // previous item set; without this reset, a read item could stay bold.
                    title.setTypeface(Typeface.DEFAULT);
                    publishDate.setTypeface(Typeface.DEFAULT);
                }
            }
            return view;
        }
    }
}
