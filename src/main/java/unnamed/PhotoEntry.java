/*
 * Parcelable picture entry, so lists of photos can travel in intents and saved state.
 * writeToParcel and CREATOR must handle the seven fields in the same order and with the same
 * types; a field added to one but not the other shifts every later read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a review or of the album picks. type 1 is a local photo (id is its MediaStore
 * id, path its id or file path), type 3 the "add photo" cell. progress runs 0..100 while it is
 * uploaded; uploadState 0 is uploading, 1 failed.
 */
public class PhotoEntry implements Parcelable {

	public String id;
	public int type;
	public int selected;
	public String path;
	/**
	 * Starts at 100, so a new entry counts as fully uploaded until progress is set.
	 */
	public int progress = 100;
	public int uploadState;
	public int deletable;

	public PhotoEntry() {
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags apply.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeInt(type);
		out.writeInt(selected);
		out.writeString(path);
		out.writeInt(progress);
		out.writeInt(uploadState);
		out.writeInt(deletable);
	}

	public static final Parcelable.Creator<PhotoEntry> CREATOR = new Parcelable.Creator<PhotoEntry>() {
		@Override
		public PhotoEntry createFromParcel(Parcel in) {
			PhotoEntry entry = new PhotoEntry();
			entry.id = in.readString();
			entry.type = in.readInt();
			entry.selected = in.readInt();
			entry.path = in.readString();
			entry.progress = in.readInt();
			entry.uploadState = in.readInt();
			entry.deletable = in.readInt();
			return entry;
		}

		@Override
		public PhotoEntry[] newArray(int size) {
			return new PhotoEntry[size];
		}
	};
}
