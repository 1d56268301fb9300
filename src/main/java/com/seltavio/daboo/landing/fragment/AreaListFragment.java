/*
 * Shows a list of BankCard entries in a ListView and reports the tapped card to a
 * BankCardCallback. The view is inflated in onCreateView. The adapter is built in
 * onActivityCreated only when cards were supplied, and each tap indexes back into the same cards
 * list by position.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.BankCardAdapter;
import com.seltavio.daboo.landing.callback.BankCardCallback;
import com.seltavio.daboo.landing.proxy.entity.BankCard;

import java.util.List;

/**
 * Fragment Layout View
 *
 */
public class AreaListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private ListView listView;
	private BankCardCallback listener;
	private List<BankCard> cards;
	private BankCardAdapter adapter;
	
	public AreaListFragment() {}
	/**
	 * Supplies the listener and cards before the fragment is attached, since onActivityCreated
	 * needs non-null cards to build the adapter.
	 */
	public AreaListFragment(BankCardCallback listener,List<BankCard> cards) {
		this.listener = listener;
		this.cards = cards;
	}
	
	/**
	 * A null list is ignored. The adapter must already exist, which means onActivityCreated ran
	 * with non-null cards; otherwise notifyDataSetChanged throws a NullPointerException.
	 */
	public void setCards(List<BankCard> cards) {
		if (cards != null){
			this.cards = cards;
			adapter.notifyDataSetChanged();
		}
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (cards != null) {
			adapter = new BankCardAdapter(getActivity(), cards);
			listView.setAdapter(adapter);
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bindcard_list3, null);
		listView = (ListView) view.findViewById(R.id.bank_list3);
		listView.setOnItemClickListener(this);
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are built from cards, so position 0 selects cards.get(0) and hands it to the
		// listener.
		BankCard card = cards.get(position);
		listener.onBankCardSelected(card);
	}

}
