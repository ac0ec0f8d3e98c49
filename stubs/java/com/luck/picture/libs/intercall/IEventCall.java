// Replacement of PictureSelector's IEventCall (forked com.luck.picture.libs): the host's video
// compressor, set through EventManager.setEventCall.
package com.luck.picture.libs.intercall;

public interface IEventCall {
    void compressVideo(String inputPath, String outputPath, EventManager.IVideoCompress videoCompress);
}
