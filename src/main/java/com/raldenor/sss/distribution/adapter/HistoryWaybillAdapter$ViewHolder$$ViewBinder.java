/*
 * Fills the eight view fields of a history waybill row holder from its layout and clears them on
 * unbind. bind finds each view by id, casts it to the field's type and returns an unbinder that
 * holds the holder until unbind. That unbind nulls every field and the held reference, and a
 * second call throws because the reference is already gone.
 */
package com.raldenor.sss.distribution.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class HistoryWaybillAdapter$ViewHolder$$ViewBinder<T extends HistoryWaybillAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        HistoryWaybillAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each findRequiredView call fails with an exception that names the field when its id is
        // missing from source, so the layout must supply all eight ids.
        view = finder.findRequiredView(source, R.id.tv_deliver_title, "field 'storeName'");
        target.storeName = finder.castView(view, R.id.tv_deliver_title, "field 'storeName'");
        view = finder.findRequiredView(source, R.id.tv_deliver_send_addr, "field 'storeAddr'");
        target.storeAddr = finder.castView(view, R.id.tv_deliver_send_addr, "field 'storeAddr'");
        view = finder.findRequiredView(source, R.id.tv_deliver_receive_addr, "field 'receiverAddr'");
        target.receiverAddr = finder.castView(view, R.id.tv_deliver_receive_addr, "field 'receiverAddr'");
        view = finder.findRequiredView(source, R.id.tv_deliver_fee, "field 'courierFee'");
        target.courierFee = finder.castView(view, R.id.tv_deliver_fee, "field 'courierFee'");
        view = finder.findRequiredView(source, R.id.tv_deliver_distance_routing, "field 'distance'");
        target.distance = finder.castView(view, R.id.tv_deliver_distance_routing, "field 'distance'");
        view = finder.findRequiredView(source, R.id.tv_deliver_receiver, "field 'receiverName'");
        target.receiverName = finder.castView(view, R.id.tv_deliver_receiver, "field 'receiverName'");
        view = finder.findRequiredView(source, R.id.tv_deliver_create_time, "field 'createTime'");
        target.createTime = finder.castView(view, R.id.tv_deliver_create_time, "field 'createTime'");
        // castView casts to the field's own type, here an ImageView, so this id must point at a
        // view of that kind.
        view = finder.findRequiredView(source, R.id.img_deliver_order_dispatchStatus, "field 'dispatchStatus'");
        target.dispatchStatus = finder.castView(view, R.id.img_deliver_order_dispatchStatus, "field 'dispatchStatus'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that also clears their own fields.
     */
    protected HistoryWaybillAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new HistoryWaybillAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HistoryWaybillAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Overridable so that a subclass unbinder can clear more fields; the final unbind calls it
         * only while the holder is still held.
         */
        protected void unbind(T target) {
            target.storeName = null;
            target.storeAddr = null;
            target.receiverAddr = null;
            target.courierFee = null;
            target.distance = null;
            target.receiverName = null;
            target.createTime = null;
            target.dispatchStatus = null;
        }
    }
}
