// Replacement of PictureSelector's EventManager (forked com.luck.picture.libs): the app-wide hooks
// of the picker. The picker hands videos to be compressed to the event call and tells the resource
// listener what was picked.
package com.luck.picture.libs.intercall;

public final class EventManager {
    private static IEventCall eventCall;
    private static IResourceSelect resourceSelect;

    private EventManager() {
    }

    public static IEventCall getEventCall() {
        return eventCall;
    }

    public static void setEventCall(IEventCall eventCall) {
        EventManager.eventCall = eventCall;
    }

    public static IResourceSelect getResourceSelect() {
        return resourceSelect;
    }

    public static void setResourceSelect(IResourceSelect resourceSelect) {
        EventManager.resourceSelect = resourceSelect;
    }

    public interface IVideoCompress {
        void onSuccess(long result);
    }

    public interface IResourceSelect {
        /** type is "image", "video" or "audio"; sourceUrl the local path of the picked file. */
        void onSelected(String type, String sourceUrl);
    }
}
