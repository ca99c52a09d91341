/*
 * Backs a grid of picked images that ends with one "add" cell until the image limit is reached.
 * getCount reserves one slot past the list and drops it once the list fills maxImages. getView
 * draws each list entry as an image with a delete button, and draws the extra slot as an add tile
 * that shows "count/max" and calls AddImgListener. Deleting removes the entry from the very list
 * passed to the constructor and then refreshes, so the caller's list shrinks too.
 */
package cn.jaldavo.sxz.core.ui.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class GridAndImgAdapter<T> extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<T> mPhotoList;
    private RequestManager glide;
    /**
     * Limit of 9 applies unless the four-argument constructor or setMaxImages changes it; it caps
     * the cell count and is shown on the add tile.
     */
    private int maxImages = 9;

    public AddImgListener getAddImgListener() {
        return addImgListener;
    }

    public void setAddImgListener(AddImgListener addImgListener) {
        this.addImgListener = addImgListener;
    }

    private AddImgListener addImgListener;


    public GridAndImgAdapter(Context mContext, List<T> mPhotoList, RequestManager glide) {
        this.mContext = mContext;
        this.mPhotoList = mPhotoList;
        this.glide = glide;
        mInflater = LayoutInflater.from(mContext);
    }

    public GridAndImgAdapter(Context mContext, List<T> mPhotoList, RequestManager glide,int maxImages) {
        this.mContext = mContext;
        this.mPhotoList = mPhotoList;
        this.glide = glide;
        mInflater = LayoutInflater.from(mContext);
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // With maxImages 9, three photos give 4 cells (3 images plus the add tile); nine photos
        // give count 10, which exceeds 9, so only the 9 image cells are returned and the add tile
        // disappears.
        int count = 1 + (mPhotoList == null ? 0 : mPhotoList.size());
        if (count > maxImages) {
            return mPhotoList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflate only when there is no recycled view; the holder is kept in the view's tag so
            // later binds skip the findViewById lookups.
            convertView = mInflater.inflate(R.layout.item_grid_itemcheck, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mPhotoList != null && position < mPhotoList.size()) {
            // Disk and memory caching are both turned off, so every bind reloads the image from
            // its source rather than showing a cached copy.
            glide.load(mPhotoList.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .into(holder.itemImage);
            holder.itemImage.setVisibility(View.VISIBLE);
            holder.noImg.setVisibility(View.GONE);
            holder.picDelete.setVisibility(View.VISIBLE);
            // The listener is set again on each bind because cells are recycled; it removes the
            // position captured at bind time, and notifyDataSetChanged then recomputes getCount
            // and redraws.
            holder.picDelete.setOnClickListener(v -> {
                mPhotoList.remove(position);
                notifyDataSetChanged();
            });
        } else {
            // Any position at or past the list size is the add tile.
            holder.picDelete.setVisibility(View.GONE);
            holder.itemImage.setVisibility(View.GONE);
            holder.noImg.setVisibility(View.VISIBLE);
            holder.noImg.setOnClickListener(v -> {
                if (null != addImgListener) {
                    addImgListener.addImg();
                }
            });
            // Shows the current count against the limit, e.g. "3/9"; a null list counts as 0.
            holder.tvImgNum.setText((mPhotoList == null ? 0 : mPhotoList.size()) + "/" + maxImages);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView itemImage;
        RelativeLayout picDelete;
        LinearLayout noImg;
        TextView tvImgNum;

        ViewHolder(View view) {
            itemImage = view.findViewById(R.id.item_image);
            picDelete = view.findViewById(R.id.pic_delete);
            noImg = view.findViewById(R.id.no_img);
            tvImgNum = view.findViewById(R.id.tv_img_num);
        }
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    /**
     * Callback fired when the add tile is tapped; with no listener set, the tap does nothing.
     */
    public interface AddImgListener {
        void addImg();
    }

}
