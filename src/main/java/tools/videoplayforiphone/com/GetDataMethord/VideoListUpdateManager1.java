/*
 * Declares callbacks reporting a video deletion or rename, each identified by an int video ID.
 */
package tools.videoplayforiphone.com.GetDataMethord;

public interface VideoListUpdateManager1
{
	public void updateForDeleteVideo(int aVideoID);
	public void updateForRenameVideo(int aVideoID, String aVideoName, String aVideoDataPath);
}
