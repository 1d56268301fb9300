/*
 * Lists the BankCard entries given to the constructor and passes the tapped card to a
 * BankCardCallback. The list view is built in onCreateView; the adapter is attached in
 * onActivityCreated only when cards were supplied.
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

public class ProvinceListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private ListView listView;
	private BankCardAdapter adapter;
	private List<BankCard> bankCards;
	private BankCardCallback selectListener;

	public ProvinceListFragment() {
	}

	/**
	 * Both arguments live only in fields, so an instance made with the empty constructor has no
	 * cards and no listener.
	 */
	public ProvinceListFragment(BankCardCallback selectListener,
			List<BankCard> bankCards) {
		this.selectListener = selectListener;
		this.bankCards = bankCards;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_bank_card_list,
				null);
		listView = (ListView) contentView
				.findViewById(R.id.bank_card_list_view);
		listView.setOnItemClickListener(this);
		return contentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes bankCards directly because the adapter was built from that same
		// list.
		BankCard selectedBankCard = bankCards.get(position);
		selectListener.onBankCardSelected(selectedBankCard);
	}

}
