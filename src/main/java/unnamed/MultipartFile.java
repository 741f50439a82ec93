/*
 * Plain holder for one upload part; the constructor stores the four values as given, without
 * checks.
 */
package unnamed;

/**
 * One file part of a multipart upload. When data is null the bytes are read from path.
 */
public class MultipartFile
{
	public String fileName;
	public byte[] data;
	public String path;
	public String mimeType;

	public MultipartFile(String fileName, byte[] data, String path, String mimeType)
	{
		this.fileName = fileName;
		this.data = data;
		this.path = path;
		this.mimeType = mimeType;
	}
}
