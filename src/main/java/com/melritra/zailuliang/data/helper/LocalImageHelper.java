/*
 * Scans the device's image store, groups the images by the name of their parent directory and
 * keeps the results in one shared instance. initImage clears paths, folders and folderList, then
 * reads the media store in pages of 100. It builds a LocalFile for each existing image, then
 * derives one Folder per group plus an all-images entry, sorted by date. Thumbnail paths come from
 * thbimgList, which initThbImgs fills from the thumbnail table; an image without a usable
 * thumbnail falls back to its original path. The getters return the live lists and map, so callers
 * see them change during the next initImage.
 */
package com.melritra.zailuliang.data.helper;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.view.dialog.CouponDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalImageHelper {
	private LocalImageHelper() {
	}

	private static LocalImageHelper instance;

	public Map<String, List<LocalFile>> getFolderMap() {
		return folders;
	}

	/**
	 * Column order matters: initImage reads the id, path, orientation and date by index 0 to 3.
	 */
	private static final String[] STORE_IMAGES = {
			// 照片的_ID、在手机存储中的绝对路径、旋转角、拍摄日期（long型）
			MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.ORIENTATION,
			MediaStore.Images.Media.DATE_TAKEN };
	private static final String[] THUMBNAIL_STORE_IMAGE = {
			MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.DATA };

	public static LocalImageHelper getInstance() {
		if (instance == null)
			instance = new LocalImageHelper();
		return instance;
	}

	/**
	 * 结果数据
	 */
	final List<LocalFile> paths = new ArrayList<LocalFile>();
	final List<Folder> folderList = new ArrayList<Folder>();

	public List<LocalFile> getPaths() {
		return paths;
	}

	/**
	 * Maps a media image id to its thumbnail file path; a later row with the same id replaces the
	 * earlier one.
	 */
	final Map<Integer, String> thbimgList = new HashMap<Integer, String>();

	/**
	 * 初始化缩略图列表
	 *
	 */
	private void initThbImgs() {
		thbimgList.clear();
		String[] projection = { "image_id", "_data" };
		Cursor cursor = BaseApplication
				.getInstance()
				.getContentResolver()
				.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
						projection, null, null, null);
		getThumbnailColumnData(cursor);
	}

	/**
	 * 获取缩略图信息
	 *
	 * @param cur
	 */
	private void getThumbnailColumnData(Cursor cur) {
		// An empty cursor adds nothing; the cursor is closed either way.
		if (cur.moveToFirst()) {
			int image_id;
			String image_path;
			int image_idColumn = cur.getColumnIndex("image_id");
			int image_pathColumn = cur.getColumnIndex("_data");

			do {
				image_id = cur.getInt(image_idColumn);
				image_path = cur.getString(image_pathColumn);
				thbimgList.put(image_id, image_path);
			} while (cur.moveToNext());
		}
		cur.close();
	}

	/**
	 * 分页加载本地图片并按文件夹分组；回调 1 表示一页完成，2 表示全部完成
	 *
	 * @param back
	 */
	public synchronized void initImage(final CouponDialog.CallBack back) {
		folders.clear();
		paths.clear();
		folderList.clear();

		boolean b = true;
		int offset = 0;
		int pageNum = 100;
		String sortOrder;
		Cursor cursor;
		// Each pass asks for one page through the sort clause, for example offset 2 gives "DESC
		// limit 100 offset 200". A page with fewer than 100 rows ends the loop and a full page
		// advances offset, so 250 images take three queries.
		while (b) {
			sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC limit "
					+ pageNum + " offset " + (pageNum * offset);
			cursor = BaseApplication
					.getInstance()
					.getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							STORE_IMAGES, null, null, sortOrder);

			// A null cursor returns at once, without the final callback and without building
			// folderList.
			if (cursor == null)
				return;
			if (cursor.getCount() < pageNum) {
				b = false;
			} else {
				b = true;
				offset++;
			}

			while (cursor.moveToNext()) {
				int id = cursor.getInt(0);
				String path = cursor.getString(1);

				long date = cursor.getLong(3);
				File f = new File(path);
				// Rows whose file no longer exists are skipped, so a page may add fewer files than
				// it read.
				if (!f.exists())
					continue;
				String thbUri = thbimgList.get(id);
				if (StringUtils.isNullWithTrim(path))
					continue;
				// Groups by the directory's last name only, so two directories with the same name
				// share one list.
				String fname = f.getParentFile().getName();
				LocalFile file = new LocalFile();
				file.setThumbnailUri(StringUtils.isNullWithTrim(thbUri)
						|| !new File(thbUri).exists() ? path : thbUri);
				file.setOriginalUri(path);
				// A non-zero orientation becomes 360 minus (value + 180): 90 gives 90, 180 gives 0
				// and 270 gives -90, while 0 gives 360.
				int or = cursor.getInt(2);
				if (or != 0) {
					or += 180;
				}
				or = 360 - or;
				file.setOrientation(or);
				paths.add(file);
				if (folders.containsKey(fname)) {
					folders.get(fname).add(file);// 一个文件夹的图片集合
				} else {
					ArrayList<LocalFile> folder = new ArrayList<LocalFile>();
					folder.add(file);
					folders.put(fname, folder);
				}

				file.setModifyDate(date);
			}
			cursor.close();
			// Code 1 is sent after every page, so the caller can show partial results while
			// scanning continues.
			if (back != null) {
				back.onGetSuccess(1);
			}
		}
		for (String fname : folders.keySet()) {
			List<LocalFile> lf = folders.get(fname);
			if (lf == null || lf.isEmpty())
				continue;
			Folder f = new Folder();
			f.setName(fname);
			f.setFcount(lf.size());
			f.setPic(lf.get(0).getThumbnailUri());
			// Each list holds its images in descending DATE_MODIFIED order, so index 0 is the
			// newest and supplies the cover and the folder's date; that date holds the DATE_TAKEN
			// value.
			f.setModifyDate(lf.get(0).getModifyDate());
			folderList.add(f);
		}
		// Orders folders newest first by modifyDate; Collections.sort is stable, so equal dates
		// keep the map's iteration order.
		Collections.sort(folderList, new Comparator<Folder>() {

			@Override
			public int compare(Folder f1, Folder f2) {
				if (f1.getModifyDate() > f2.getModifyDate()) {
					return -1;
				}
				if (f1.getModifyDate() == f2.getModifyDate()) {
					return 0;
				}
				return 1;
			}
		});
		// 开始插入所有图片文件夹
		if (folders.containsKey("所有图片")) {
			folderList.get(0).setFcount(paths.size());
		} else {
			// In this branch the all-images entry shares the paths list itself and is inserted at
			// index 0 after sorting, so it heads folderList.
			folders.put("所有图片", paths);
			Folder f = new Folder();
			f.setName("所有图片");
			f.setFcount(paths.size());
			if (!paths.isEmpty()) {
				f.setPic(paths.get(0).getThumbnailUri());
				f.setModifyDate(paths.get(0).getModifyDate());
			}
			folderList.add(0, f);
		}
		if (back != null) {
			back.onGetSuccess(2);
		}
	}

	/**
	 * 文件夹文件数据
	 */
	final Map<String, List<LocalFile>> folders = new HashMap<String, List<LocalFile>>();

	/**
	 * 获取指定文件夹文件图片集合
	 *
	 * @param name
	 * @return
	 */
	public List<LocalFile> getFolder(String name) {
		return folders.get(name);
	}

	/**
	 * 获取所有文件加集合
	 *
	 * @return
	 */
	public List<Folder> getFolderList() {
		return folderList;
	}

	/**
	 * Parcelable so a LocalFile can travel in a Bundle or Intent; the Parcel constructor reads the
	 * fields in the order writeToParcel writes them, and both must change together.
	 */
	public static class LocalFile implements Parcelable {
		private String originalUri; // 原图的uri
		private String thumbnailUri; // 缩略图的uri
		private int orientation; // 旋转角

		private long modifyDate;

		public LocalFile() {

		}

		protected LocalFile(Parcel in) {
			originalUri = in.readString();
			thumbnailUri = in.readString();
			orientation = in.readInt();
			modifyDate = in.readLong();
		}


		public String getThumbnailUri() {
			return thumbnailUri;
		}

		public void setThumbnailUri(String thumbnailUri) {
			this.thumbnailUri = thumbnailUri;
		}

		public String getOriginalUri() {
			return originalUri;
		}

		public void setOriginalUri(String originalUri) {
			this.originalUri = originalUri;
		}

		public int getOrientation() {
			return orientation;
		}

		public void setOrientation(int orientation) {
			this.orientation = orientation;
		}

		public long getModifyDate() {
			return modifyDate;
		}

		public void setModifyDate(long modifyDate) {
			this.modifyDate = modifyDate;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(originalUri);
			dest.writeString(thumbnailUri);
			dest.writeInt(orientation);
			dest.writeLong(modifyDate);
		}

		public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
			@Override
			public LocalFile createFromParcel(Parcel in) {
				return new LocalFile(in);
			}

			@Override
			public LocalFile[] newArray(int size) {
				return new LocalFile[size];
			}
		};
	}

	/**
	 * 说明：图片文件夹
	 *
	 */
	public static class Folder {

		private String name; // 文件夹名称
		private String pic; // 封面图片地址
		private int fcount; // 图片个数
		private boolean sel; // 是否选中
		private long modifyDate;

		public int getFcount() {
			return fcount;
		}

		public void setFcount(int fcount) {
			this.fcount = fcount;
		}

		public long getModifyDate() {
			return modifyDate;
		}

		public void setModifyDate(long modifyDate) {
			this.modifyDate = modifyDate;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public boolean isSel() {
			return sel;
		}

		public void setSel(boolean sel) {
			this.sel = sel;
		}
	}

	public void clear() {

	}

	/**
	 * Deletes a plain file, or walks a directory and calls itself for each entry so nested files
	 * are removed; a path that does not exist is left alone.
	 */
	public void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
		}
	}
}
