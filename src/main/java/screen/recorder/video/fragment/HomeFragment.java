/*
 * Home screen listing the .mp4 recordings and .png screenshots found in MainActivity.outputFolder.
 * onCreateView inflates the layout and, depending on AppFlags.useTimeLimit, either hides the
 * premium bar or wires it up. It then calls loadVideos to fill the videos list and refreshList to
 * show either the empty view or a newly built adapter. The delete confirm listener repeats that
 * pair after removing an item, so refreshList relies on onCreateView having set rootView and
 * recyclerView.
 */
package screen.recorder.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import screen.recorder.video.AppFlags;
import screen.recorder.video.MainActivity;
import screen.recorder.video.R;
import screen.recorder.video.adapter.VideoListAdapter;
import screen.recorder.video.base.BaseFragment;
import screen.recorder.video.model.MediaType;
import screen.recorder.video.model.VideoItem;

public class HomeFragment extends BaseFragment {


    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter and DeleteConfirmClickListener. It is not cleared between scans, so
     * a rescan only appends files whose path is not yet listed.
     */
    ArrayList<VideoItem> videos = new ArrayList<>();

    public static HomeFragment newInstance(Object... args) {
        return new HomeFragment();
    }

    void loadVideos() {
        File folder = new File(MainActivity.outputFolder);
        File[] array = null;
        // A missing folder, a plain file at that path, or a failed listing all leave array null,
        // and then nothing is added.
        if (folder.exists() && folder.isDirectory()) array = folder.listFiles();

        // Sorting newest first fixes the order of the first scan; later scans append newly found
        // files after the entries already listed.
        if (array != null && array.length > 1) {
            Arrays.sort(array, new FileTimeComparator(this));
        }

        if (array != null) {
            for (File f : array) {
                try {
                    // Skips directories and any file whose canonical path is already in the list.
                    if (f != null && f.exists() && !f.isDirectory() && !containsPath(f.getCanonicalPath())) {
                        if (f.getCanonicalPath().endsWith(".mp4")) {
                            // Size text is kilobytes with two decimals. Example: a 2,560-byte file
                            // gives 2560 / 1024 = 2.5, shown as "(2.50K)" in a locale that uses a
                            // decimal point.
                            videos.add(new VideoItem(MediaType.VIDEO, f.getCanonicalPath(), f.getName(),
                                    host.getVideoThumbnail(f.getCanonicalPath()),
                                    "(" + String.format("%.2f", f.length() / 1024f) + "K)"));
                        }
                        // Add all Screenshot's
                        else if (f.getCanonicalPath().endsWith(".png")) {

                            videos.add(new VideoItem(MediaType.IMAGE, f.getCanonicalPath(),
                                    f.getName(),
                                    host.getImageThumbnail(f.getCanonicalPath()),
                                    "(" + String.format("%.2f", f.length() / 1024f) + "K)"));
                        }
                    }
                } catch (IOException e) {
                    // A file whose canonical path can't be resolved is skipped, and the scan goes
                    // on with the next one.
                    e.printStackTrace();
                }
            }
        }
    }

    final void refreshList() {
        // An empty list shows the empty view and hides the RecyclerView. Otherwise a new adapter
        // is built each time, with this fragment's delete listener and the host as its callbacks.
        if (videos.size() <= 0) {
            rootView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.empty).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            VideoListAdapter adapter = new VideoListAdapter(getActivity(), videos);
            adapter.setOnItemDeleteListener(new DeleteItemListener(this));
            adapter.setListener(host);
            recyclerView.setAdapter(adapter);
        }
    }

    private boolean containsPath(String path) {
        for (VideoItem v : videos) {
            if (v.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        View premiumBar = rootView.findViewById(R.id.premium_bar);
        if (AppFlags.useTimeLimit == true) {
            premiumBar.setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.buy_button).setOnClickListener(new BuyButtonClickListener(this));
            premiumBar.setOnClickListener(new PremiumBarClickListener(this));
        }
        loadVideos();
        refreshList();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
