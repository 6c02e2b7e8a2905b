/*
 * Base fragment that, on attach, casts its activity to RecordingCallbacks and keeps it as host,
 * and creates a Handler. An activity that does not implement that interface fails here with a
 * ClassCastException.
 */
package screen.recorder.video.base;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import screen.recorder.video.callback.RecordingCallbacks;

public abstract class BaseFragment extends Fragment {
    public RecordingCallbacks host;
    protected Handler handler;
    protected View rootView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (RecordingCallbacks) getActivity();
        handler = new Handler();
    }
}
