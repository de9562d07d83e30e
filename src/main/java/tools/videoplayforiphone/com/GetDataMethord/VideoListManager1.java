/*
 * Declares how a video list source is driven: a listener registers, getVideosWithNewSorting
 * requests a new order by an int sort type, and list updates are delivered as VideoListInfo1.
 */
package tools.videoplayforiphone.com.GetDataMethord;

public interface VideoListManager1
{
	public void registerListener(VideoListManagerListener aListener);

	public void unRegisterListener();

	public void getVideosWithNewSorting(int aSortType);

	public interface VideoListManagerListener
	{
		public void onVideoListUpdate(VideoListInfo1 aVideoListInfo);
	}
	
	public interface AlbumListManagerListener
	{
		public void onAlbumListUpdate(VideoListInfo1 aAlbumListInfo);
	}
}
