/*
 * Renders location messages sent by the user as a fixed-size map picture with the address text,
 * and opens a map screen for the point on click. The holder constructor computes the view sizes
 * once, from the screen width and a drawable; each bind only sets the address text.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;
import com.luck.picture.lib.tools.ScreenUtils;

import app.ui.adapter.chat.SelfMessageProvider;
import app.lib.core.util.image.ImageScaleUtils;

import io.mivorio.app.data.model.IMMessage;
import io.mivorio.app.ui.map.ShowLocationActivity;

/**
 * 自己的消息
 */
public class LocationSelfItemProvider extends SelfMessageProvider<LocationSelfItemProvider.ViewHolder> {

    public LocationSelfItemProvider(boolean isSelf, int baseItemType) {
        super(isSelf, baseItemType);
    }

    @Override
    public LocationSelfItemProvider.ViewHolder createHolder(ViewGroup parent, int viewType, View itemView) {
        return new LocationSelfItemProvider.ViewHolder(itemView);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, IMMessage data, int position) {
        // Passes an AMap LatLng built from the element's latitude and longitude, plus its
        // description, to the map screen.
        super.onClick(helper, view, data, position);
        ShowLocationActivity.start(getContext(), new LatLng(data.getLocationElem().getLatitude(), data.getLocationElem().getLongitude()),
                data.getLocationElem().getDesc());
    }

    /**
     * A static nested class; getMapWidth relies on the context field that the base constructor
     * sets.
     */
    public static class ViewHolder extends BaseSelfItemViewHolder {

        public TextView mTvAddress;
        public ImageView mIvMap;

        public ViewHolder(View itemView) {
            super(itemView);

            mFlContent.setBackground(null);

            // context is already set when getMapWidth runs here; the code takes index 0 as the
            // width and index 1 as the height.
            int[] sizes = ImageScaleUtils.getResSize(getMapWidth(), R.mipmap.nim_location_bk, true);
            int width = sizes[0];
            int height = sizes[1];
            //显示地址的文本框的高度
            int tvHeight = (int) (height * 0.38);
            // The map image gets the full size, and the address text shares its width at 38% of
            // its height; a 300 px tall map gives a 114 px strip.
            setViewSize(width, height, mIvMap);
            setViewSize(width, tvHeight, mTvAddress);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_message_location;
        }

        @Override
        public void bindContent(IMMessage message) {
            mTvAddress.setText(message.getLocationElem().getDesc());
        }

        /**
         * Half the screen width, truncated; for example, 1080 px gives 540.
         */
        public int getMapWidth() {
            return (int) (ScreenUtils.getScreenWidth(context) * 0.5);
        }
    }
}
