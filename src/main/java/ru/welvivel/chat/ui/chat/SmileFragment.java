/*
 * Panel of smile characters shown in a grid and switched with show and hide. Each character of a
 * fixed string becomes one adapter item. Clicks go through SmileClickListener. The hosting
 * activity must implement SmileListener, which receives the chosen symbol.
 */
package ru.welvivel.chat.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.Arrays;
import java.util.List;

import ru.welvivel.chat.R;
import ru.welvivel.chat.adapter.SmileAdapter;
import ru.welvivel.chat.ui.fragment.BaseFragment;

public class SmileFragment extends BaseFragment {

	private View smileContainer;
	private GridView smileGrid;
	private SmileAdapter smileAdapter;
	private View.OnClickListener smileClickListener;
	
	SmileListener smileListener;
	/**
	 * Mirrors the container's visibility, so isShowing needs no view lookup.
	 */
	private boolean visible;

	public void show() {
		// Needs onCreateView to have run, since smileContainer is set there.
		smileContainer.setVisibility(View.VISIBLE);
		visible = true;
	}

	public void hide() {
		smileContainer.setVisibility(View.GONE);
		visible = false;
	}

	public boolean isShowing() {
		return visible;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException if the host activity does not implement SmileListener.
		smileListener = (SmileListener) getActivity();
		smileClickListener = new SmileClickListener(this);	
		String symbols = "[]123456789:;<>=@ABCDEFGHIJKLMNOPQRTUVWZabcdefghijklmnopqrstuvwxyz{|}_^";
		// Splitting on the empty pattern breaks the string into one-character strings.
		List<String> items = Arrays.asList(symbols.split(""));
		smileAdapter = new SmileAdapter(getActivity(), R.layout.smile_item, items);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.ui_smile_fragment, container, false);
		smileContainer = result.findViewById(R.id.v_smiles);
		smileGrid = (GridView) result.findViewById(R.id.smile_list);
		smileGrid.setAdapter(smileAdapter);
		smileAdapter.notifyDataSetChanged();
		smileAdapter.setClickListener(smileClickListener);
		return result;
	}
}
