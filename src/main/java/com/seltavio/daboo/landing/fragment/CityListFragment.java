/*
 * Shows a list of bank cards and reports the tapped card to a BankCardCallback. The list and
 * listener come in through the constructor. The adapter is created in onActivityCreated only when
 * a list was given. setBankCards replaces the list field and asks the adapter to refresh.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.BankCardAdapter;
import com.seltavio.daboo.landing.callback.BankCardCallback;
import com.seltavio.daboo.landing.proxy.entity.BankCard;

import java.util.List;

/** 
 * @ClassName: CityListFragment 
 * @Description: 城市列表
 */
public class CityListFragment extends BaseFragment implements OnItemClickListener {

	private ListView				listView;

	private BankCardAdapter			adapter;

	private BankCardCallback		listener;

	private List<BankCard>			bankCards;

	public CityListFragment() {
	}

	/**
	 * The no-argument constructor leaves both the listener and the list null.
	 */
	public CityListFragment(BankCardCallback listener, List<BankCard> bankCards) {
		this.listener = listener;
		this.bankCards = bankCards;
	}

	/**
	 * A null list is ignored; call this only after onActivityCreated has created the adapter.
	 */
	public void setBankCards(List<BankCard> bankCards) {
		if (bankCards != null) {
			this.bankCards = bankCards;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no list, no adapter is set and the ListView stays empty.
		if (bankCards != null) {
			adapter = new BankCardAdapter(getActivity(), bankCards);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.daboo_landing_bankcard_layout, null);
		listView = (ListView) v.findViewById(R.id.listView);
		// Taps on rows are routed to onItemClick.
		listView.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is used as an index into the bankCards field, and that card is
		// handed to the listener.
		BankCard bankCard = bankCards.get(position);
		listener.onBankCardSelected(bankCard);
	}

}
