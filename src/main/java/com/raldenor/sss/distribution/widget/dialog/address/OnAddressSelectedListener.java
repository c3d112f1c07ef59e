/*
 * Callback that receives the chosen province, city and district from BottomDialog.
 */
package com.raldenor.sss.distribution.widget.dialog.address;

/**
 * Description: 省市区选择完成的监听
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Area province, Area city, Area area);
}
