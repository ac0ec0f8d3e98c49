/*
 * Provides a React Native view manager whose native view is a plain FrameLayout that hosts a
 * Fragment, built by reflection from the class name given to the constructor. JavaScript first
 * sends "create" with a view id, width and height. createFragment then starts a per-frame measure
 * and layout loop on that view and places the fragment there through the current activity's
 * fragment manager. "selectType" later reaches that fragment through the shared myFragment field,
 * so it has no effect before "create". width and height are fields read on every frame, so a later
 * "create" resizes every loop this manager started.
 */
package com.elrenix.elrenix.rn.view;

import android.annotation.SuppressLint;
import android.view.Choreographer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.elrenix.elrenix.home.fgt.CircleFgt;

import java.util.Map;

public class BaseViewManager extends ViewGroupManager<FrameLayout> {

    ReactApplicationContext reactContext;
    /**
     * Name under which React Native registers this view manager, returned by getName.
     */
    private final String REACT_CLASS;
    /**
     * Fully qualified class name loaded in createFragment; it must name a Fragment subclass with a
     * public no-argument constructor.
     */
    private final String FRAME_CLASS;
    /**
     * Integer ids exposed to JavaScript by getCommandsMap and matched again in receiveCommand.
     */
    private final int COMMAND_CREATE = 1;
    private final int COMMAND_SELECTTYPE = 2;
    private int width = 0;
    private int height = 0;
    /**
     * Holds only the fragment from the most recent "create", so "selectType" always targets the
     * newest one.
     */
    Fragment myFragment;

    public BaseViewManager(ReactApplicationContext reactContext, String reactClass, String frameClass) {
        this.reactContext = reactContext;
        REACT_CLASS = reactClass;
        FRAME_CLASS = frameClass;
    }


    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public FrameLayout createViewInstance(ThemedReactContext context) {
        return new FrameLayout(context);
    }


    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                "create",
                COMMAND_CREATE,
                "selectType",
                COMMAND_SELECTTYPE
        );
    }

    @SuppressLint("ResourceType")
    @Override
    public void receiveCommand(@NonNull FrameLayout root, String commandId, @Nullable ReadableArray args) {
        super.receiveCommand(root, commandId, args);
        // The command id arrives as a string and is parsed so it can match the integer values from
        // getCommandsMap.
        int commandIdInt = Integer.parseInt(commandId);
        switch (commandIdInt) {
            case COMMAND_CREATE:
                // Arguments are read in order: view id, then width and height, which are later
                // used as pixel sizes in the measure specs.
                int reactNativeViewId = args.getInt(0);
                width = args.getInt(1);
                height = args.getInt(2);
                createFragment(root, reactNativeViewId);
                break;
            case COMMAND_SELECTTYPE:

                try {
                    // Acts only when the hosted fragment is a CircleFgt; "circle_0", "circle_1"
                    // and "circle_2" select indices 0, 1 and 2, and any other string is ignored.
                    if (myFragment instanceof CircleFgt) {
                        if (args.getString(0).equals("circle_0")) {
                            ((CircleFgt) myFragment).setSeleted(0);
                        }
                        if (args.getString(0).equals("circle_1")) {
                            ((CircleFgt) myFragment).setSeleted(1);
                        }
                        if (args.getString(0).equals("circle_2")) {
                            ((CircleFgt) myFragment).setSeleted(2);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions such as a missing or non-string argument are printed and
                    // swallowed.
                    e.printStackTrace();
                }
                break;

        }
    }


    public void createFragment(FrameLayout root, int reactNativeViewId) {
        View parentView = root.findViewById(reactNativeViewId);
        // The layout loop is started on the container before the fragment is placed into it.
        setupLayout(parentView);

        try {
            // Any failure here, including a bad class name, an inaccessible constructor or a
            // failed cast, is caught and printed, so nothing is placed.
            myFragment = (Fragment) Class.forName(FRAME_CLASS).newInstance();
            FragmentActivity activity = (FragmentActivity) reactContext.getCurrentActivity();
            // The React view id serves as the container id, and its string form serves as the
            // fragment tag; commit schedules the transaction rather than running it at once.
            activity.getSupportFragmentManager().beginTransaction().replace(reactNativeViewId, myFragment, String.valueOf(reactNativeViewId)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setupLayout(View view) {
        // This callback re-posts itself, so measure and layout are forced on every frame while the
        // view is attached to a window.
        Choreographer.FrameCallback callback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                manuallyLayoutChildren(view);
                view.getViewTreeObserver().dispatchOnGlobalLayout();
                Choreographer.getInstance().postFrameCallback(this);
            }
        };
        // The first post starts the loop at once; the attach listener removes the callback before
        // posting it again, so at most one copy stays queued.
        Choreographer.getInstance().postFrameCallback(callback);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Choreographer.getInstance().removeFrameCallback(callback);
                Choreographer.getInstance().postFrameCallback(callback);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Choreographer.getInstance().removeFrameCallback(callback);
            }
        });
    }

    public void manuallyLayoutChildren(View view) {
        // width and height come from the "create" command arguments
        int width = this.width;
        int height = this.height;
        int option = View.MeasureSpec.EXACTLY;
        // EXACTLY forces the exact size; for example, "create" with 300 and 200 measures the view
        // at 300x200 and lays it out from (0,0) to (300,200).
        view.measure(View.MeasureSpec.makeMeasureSpec(width, option), View.MeasureSpec.makeMeasureSpec(height, option));
        view.layout(0, 0, width, height);
    }

    @Nullable
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Maps the native "topChange" event to a bubbling JavaScript prop named onChange.
        return MapBuilder.builder().put("topChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChange"))).build();
    }
}
