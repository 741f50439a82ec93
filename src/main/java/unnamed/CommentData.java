/*
 * Plain holder filled from one JSON object. Every key is optional, so a missing key leaves 0,
 * false or an empty string. CommentId is read as a long, UserId as an int.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One comment (or the post the comments are about): who wrote it, when, its text and picture,
 * and how many approvals (likes) it has (replyCount). status 222 on the post means its
 * commenters' profiles are not to be opened.
 */
public class CommentData {

	public long commentId;
	public int userId;
	public String userName = "";
	public String avatar = "";
	public String time = "";
	public String content = "";
	public String picUrl = "";
	public boolean verified;
	public int replyCount;
	public int status;

	/**
	 * The empty comment CommentPage keeps when the reply has no CommentInfo.
	 */
	public CommentData() {
	}

	public CommentData(JSONObject json) {
		commentId = json.optLong("CommentId", 0);
		userId = json.optInt("UserId", 0);
		userName = json.optString("UserName", "");
		avatar = json.optString("Avatar", "");
		time = json.optString("Time", "");
		content = json.optString("Content", "");
		picUrl = json.optString("PicUrl", "");
		verified = json.optBoolean("Verified", false);
		replyCount = json.optInt("ReplyCount", 0);
		// Status is only stored here; the meaning given to 222 applies when this object is the
		// post.
		status = json.optInt("Status", 0);
	}
}
