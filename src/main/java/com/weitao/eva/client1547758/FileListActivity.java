/*
 * Browses the file system in one list. showFolder sets the current folder, refills the names list
 * shared with the adapter and refreshes it. onItemClick resolves the tapped row against that
 * folder: it goes up, enters a subfolder or returns the file's absolute path.
 */
package com.weitao.eva.client1547758;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ActionItem;

/**
 * Picks a file: lists folders (ending in "/") and files, starting at external storage; ".."
 * goes up. A picked file is returned as extra "FilePath" with RESULT_OK.
 */
public class FileListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private File folder;
	private final ArrayList<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected View createView(ActionItem item)
	{
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		showFolder(Environment.getExternalStorageDirectory());
		return list;
	}

	private void showFolder(File dir)
	{
		folder = dir;
		setHeaderTitle(dir.getAbsolutePath(), null);
		names.clear();
		// The root has no parent and gets no up row, which is why onItemClick checks the parent
		// again before treating row 0 as "up".
		if (dir.getParentFile() != null)
			names.add(getString(R.string.label_up));
		String[] children = dir.list();
		// File.list returns null for a folder it cannot read, which then shows only the up row.
		if (children != null)
		{
			Arrays.sort(children);
			for (String name : children)
				names.add(new File(dir, name).isDirectory() ? name + "/" : name);
		}
		// The adapter wraps the same names list, so this refresh is what makes the new rows
		// appear.
		adapter.notifyDataSetChanged();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String name = names.get(position);
		if (position == 0 && folder.getParentFile() != null)
		{
			showFolder(folder.getParentFile());
			return;
		}
		// The display suffix is stripped before building the File; for example "DCIM/" becomes
		// "DCIM".
		File file = new File(folder, name.endsWith("/") ? name.substring(0, name.length() - 1) : name);
		if (file.isDirectory())
		{
			showFolder(file);
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("FilePath", file.getAbsolutePath()));
		finish();
	}
}
