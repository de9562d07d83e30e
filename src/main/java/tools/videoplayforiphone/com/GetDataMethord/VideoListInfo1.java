package tools.videoplayforiphone.com.GetDataMethord;

/**
 * What a video list update carries; the listeners of VideoListManager1 receive it.
 */
public class VideoListInfo1 {
}
