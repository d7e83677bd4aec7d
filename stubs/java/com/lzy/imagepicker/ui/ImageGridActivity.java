/* Stand-in for ImagePicker's gallery (com.lzy.imagepicker), which is not served here; the gallery is a device:
 * a grid of the image files in the device's Pictures folder, shown with the app's ImageLoader. A tap selects or
 * unselects an image (up to the select limit); "完成" returns the selected ones. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static final int CELL = 240;
    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the library, which gathers images from the device's media store, this gallery
        // lists only the image files directly inside the public Pictures folder, sorted by name.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(
                file -> file.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                ImageItem item = new ImageItem();
                item.name = file.getName();
                item.path = file.getAbsolutePath();
                images.add(item);
            }
        }
        final Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
            finish();
        });
        GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(CELL);
        grid.setAdapter(new ArrayAdapter<ImageItem>(this, 0, images) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                ImageView cell = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
                cell.setLayoutParams(new GridView.LayoutParams(CELL, CELL));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setPadding(4, 4, 4, 4);
                cell.setBackgroundColor(selected.contains(getItem(position)) ? Color.rgb(30, 136, 229) : Color.TRANSPARENT);
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, getItem(position).path, cell, CELL, CELL);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = images.get(position);
            // When the select limit is already reached, a new tap is ignored without a message
            // here, while the library's gallery tells the user about the limit.
            if (!selected.remove(item) && selected.size() < ImagePicker.getInstance().getSelectLimit()) {
                selected.add(item);
            }
            done.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
            ((ArrayAdapter<?>) parent.getAdapter()).notifyDataSetChanged();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done);
        layout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }
}
