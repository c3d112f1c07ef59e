/*
 * Bottom sheet that walks a user through province, city and district, using regions parsed from
 * province.json through JsonFileReader. One ListView shows the level held in current. Each tap
 * records the province, then the city, and on the third level reports all three to the listener,
 * while showLevel swaps the list and the title. onStart resets the choice so each showing begins
 * at provinces. onCreate must run first, since it loads the data and creates the views that
 * showLevel uses.
 */
package com.raldenor.sss.distribution.widget.dialog.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.utils.GsonUtils;
import com.raldenor.sss.distribution.utils.JsonFileReader;
import com.raldenor.sss.distribution.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部的省市区选择对话框：依次选省、市、区
 */
public class BottomDialog extends BaseDialog {

    private TextView title;
    /**
     * Holds only names. Its positions match current, which is how a tapped row maps back to its
     * Area.
     */
    private ArrayAdapter<String> adapter;
    private OnAddressSelectedListener listener;
    private List<Area> provinces;
    /**
     * 当前列出的一级，及已选的省、市
     */
    private List<Area> current;
    private Area province;
    private Area city;

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.MyFullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_select);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        title = findViewById(R.id.tv_address_select_title);
        ListView listView = findViewById(R.id.lv_address_select);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid because the adapter was filled from this same current
                // list.
                Area selected = current.get(position);
                if (province == null) {
                    province = selected;
                    showLevel(selected.getChildren(), selected.getName());
                } else if (city == null) {
                    city = selected;
                    // The title shows both names, so province "Guangdong" and city "Shenzhen" give
                    // "Guangdong Shenzhen".
                    showLevel(selected.getChildren(), province.getName() + " " + selected.getName());
                } else if (listener != null) {
                    listener.onAddressSelected(province, city, selected);
                }
            }
        });
        // Parsed once per dialog instance. The JSON must be an array of Area objects.
        provinces = Arrays.asList(GsonUtils.parseJsonWithGson(JsonFileReader.getJson(getContext(), "province.json"), Area[].class));
    }

    /**
     * 每次显示都从选省开始
     */
    @Override
    protected void onStart() {
        super.onStart();
        province = null;
        city = null;
        showLevel(provinces, "请选择");
    }

    private void showLevel(List<Area> areas, String text) {
        current = areas;
        title.setText(text);
        // Clears the adapter and adds names one by one; each add notifies the list.
        adapter.clear();
        for (Area area : areas) {
            adapter.add(area.getName());
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
}
