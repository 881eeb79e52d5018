/*
 * Lets the user add one meal record: a food name, an amount in grams or millilitres, and calories.
 * Typing the name starts a background web lookup that fills the amount, unit and calories from the
 * first search hit and keeps the calorie figure in kcal. Editing the amount then rescales the
 * calories from kcal. The add button validates the fields into record, saves it and returns it to
 * the caller as the result. The screen needs a nonzero flag and a nonempty day in the starting
 * intent, or it closes at once.
 */
package com.no.fan.nao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.base.BaseActivity;
import com.no.fan.nao.entity.MealRecordsModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import picker.widget.dialog.option.ListPicker;

public final class MealRecordsActivity extends BaseActivity {
	private final MealRecordsModel record = new MealRecordsModel();
	/**
	 * Calories of the food found by the newest lookup. Zero means there is none, which stops the
	 * amount field from rescaling calories.
	 */
	private int kcal;
	/** Counts the lookups started; only the newest one may change the fields. */
	private int lookup;
	private HashMap<Integer, View> viewCache;

	// Fills the record from the inputs; shows the hint of the first empty field otherwise
	private final boolean validateInput() {
		// Fields are checked in the order title, amount, calories, and the first empty one decides
		// the hint shown. The amount is read fresh from its field on each call before the unit is
		// added, so a second call after a failed one does not add the unit twice. For example,
		// "200" with the unit 克 is stored as "200g", and with any other unit text as "200ml".
		EditText titleEdit = (EditText) this.getView(ViewIds.et_meal_records1);
		this.record.setTitle(titleEdit.getText().toString());
		CharSequence title = this.record.getTitle();
		EditText emptyField;
		if (title == null || title.length() == 0) {
			emptyField = (EditText) this.getView(ViewIds.et_meal_records1);
		} else {
			EditText amountEdit = (EditText) this.getView(ViewIds.et_meal_records2);
			this.record.setAmounts(amountEdit.getText().toString());
			CharSequence amounts = this.record.getAmounts();
			if (amounts == null || amounts.length() == 0) {
				emptyField = (EditText) this.getView(ViewIds.et_meal_records2);
			} else {
				TextView unitView = (TextView) this.getView(ViewIds.tv_meal_records);
				String unit = unitView.getText().toString().equals("克") ? "g" : "ml";
				this.record.setAmounts(new StringBuilder().append(this.record.getAmounts()).append(unit).toString());
				EditText kcalEdit = (EditText) this.getView(ViewIds.et_meal_records3);
				String kcalText = kcalEdit.getText().toString();
				if (kcalText.length() != 0) {
					// Only the calorie field is parsed; the title and amount are stored as typed.
					this.record.setKcal(Integer.parseInt(kcalText));
					return true;
				}
				emptyField = (EditText) this.getView(ViewIds.et_meal_records3);
			}
		}

		Toast.makeText(this, emptyField.getHint(), Toast.LENGTH_SHORT).show();
		return false;
	}

	// Looks the food up online and fills in the amount, unit and calories of the first hit
	private final void searchFood() {
		EditText titleEdit = (EditText) this.getView(ViewIds.et_meal_records1);
		final String keyword = titleEdit.getText().toString();
		if (keyword.length() == 0) {
			return;
		}
		// Each lookup takes the next counter value. If the name becomes "ap" while lookup 1 for
		// "a" is still running, lookup 2 starts, and the checks on the UI thread drop any result
		// of lookup 1.
		final int current = ++this.lookup;

		// The network request runs off the UI thread, and every change to the views goes back
		// through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public final void run() {
				// Clears the fields when there is no hit, and when the lookup fails.
				final Runnable clearFields = new Runnable() {
					@Override
					public final void run() {
						// A stale lookup must not clear fields that a newer one may already have
						// filled.
						if (current != MealRecordsActivity.this.lookup) return;
						((EditText) MealRecordsActivity.this.getView(ViewIds.et_meal_records2)).setText("");
						((EditText) MealRecordsActivity.this.getView(ViewIds.et_meal_records3)).setText("");
						MealRecordsActivity.this.kcal = 0;
					}
				};
				try {
					Elements items = Jsoup.connect("http://www.boohee.com/food/search?keyword=" + URLEncoder.encode(keyword, "UTF-8")).get()
							.select("ul.food-list").select("li");
					if (!items.isEmpty()) {
						String text = items.get(0).select("div.text-box").select("p").text();
						// The limit of -1 keeps trailing empty pieces.
						final String[] parts = text.split(" ", -1);
						// Read here, so a summary that does not read this way ends in the catch
						// below. Calories with decimals are rounded to whole ones.
						final String amount = parts[1].replace("大卡(每", "").replace("克)", "").replace("毫升)", "");
						// For example, a first piece reading 热量：52.6 loses its prefix and rounds
						// to 53.
						final int foundKcal = Math.round(Float.parseFloat(parts[0].replace("热量：", "")));
						MealRecordsActivity.this.runOnUiThread(new Runnable() {
							@Override
							public final void run() {
								if (current != MealRecordsActivity.this.lookup) return;
								TextView unitView = (TextView) MealRecordsActivity.this.getView(ViewIds.tv_meal_records);
								// The unit follows the hit: 克 in the second piece selects grams,
								// and anything else selects millilitres.
								unitView.setText(!parts[1].contains("克") ? "毫升" : "克");
								((EditText) MealRecordsActivity.this.getView(ViewIds.et_meal_records2))
										.setText(amount);
								((EditText) MealRecordsActivity.this.getView(ViewIds.et_meal_records3))
										.setText(String.valueOf(foundKcal));
								EditText kcalEdit = (EditText) MealRecordsActivity.this.getView(ViewIds.et_meal_records3);
								// kcal is read back from the field just set, so it equals
								// foundKcal. Setting the amount field above already fired the
								// amount watcher with the old kcal, and the calorie field is
								// overwritten afterwards.
								MealRecordsActivity.this.kcal = Integer.parseInt(kcalEdit.getText().toString());
							}
						});
					} else {
						MealRecordsActivity.this.runOnUiThread(clearFields);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failed lookup clears the fields on the UI thread, as a lookup with no hit does.
					MealRecordsActivity.this.runOnUiThread(clearFields);
				}
			}
		}).start();
	}

	private final void bindListeners() {
		TextView titleView = (EditText) this.getView(ViewIds.et_meal_records1);
		titleView.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit of the name starts a new lookup. An emptied name starts none and
				// leaves the counter unchanged, so a lookup already running can still fill the
				// fields.
				MealRecordsActivity.this.searchFood();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		TextView amountView = (EditText) this.getView(ViewIds.et_meal_records2);
		amountView.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				EditText amountEdit = (EditText) MealRecordsActivity.this.getView(ViewIds.et_meal_records2);
				String amount = amountEdit.getText().toString();
				// kcal holds the calories per 100 units of the food found
				if (amount.length() != 0 && MealRecordsActivity.this.kcal > 0) {
					try {
						((EditText) MealRecordsActivity.this.getView(ViewIds.et_meal_records3))
								.setText(String.valueOf((int) (Float.parseFloat(amount) / 100
										* MealRecordsActivity.this.kcal + 0.5)));
					} catch (NumberFormatException e) {
						// A partial amount such as a lone "." leaves the calories as they are.
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		((TextView) this.getView(ViewIds.tv_meal_records)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ListPicker picker = new ListPicker(MealRecordsActivity.this, Arrays.asList("克", "毫升"));
				picker.setTitleText("食用量单位");
				picker.setCycleDisable(true);
				picker.setTextColor(Color.BLACK);
				picker.setDividerColor(Color.parseColor("#B2B2B2"));
				picker.setCancelTextColor(Color.parseColor("#999999"));
				picker.setSubmitTextColor(Color.BLACK);
				picker.setTopLineColor(Color.parseColor("#B2B2B2"));
				picker.setDividerRatio(0.0F);
				picker.setTextSize(16);
				TextView unitView = (TextView) MealRecordsActivity.this.getView(ViewIds.tv_meal_records);
				// The picker opens on the unit now shown. Picking only changes the label; the
				// amount and calories stay as they are.
				picker.setSelectedItem(unitView.getText().toString());
				picker.setOnItemPickListener(new ListPicker.OnItemPickListener() {
					@Override
					public void onItemPicked(int index, String item) {
						TextView unitView = (TextView) MealRecordsActivity.this.getView(ViewIds.tv_meal_records);
						unitView.setText(item);
					}
				});
				picker.show();
			}
		});
		((QMUIAlphaImageButton) this.getView(ViewIds.btn_add)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (MealRecordsActivity.this.validateInput()) {
					// The record is saved only after every field has passed. The same object then
					// goes back to the caller under the key MealRecordsModel with RESULT_OK.
					MealRecordsActivity.this.record.save();
					Toast.makeText(MealRecordsActivity.this, "添加成功！", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.putExtra("MealRecordsModel", MealRecordsActivity.this.record);
					MealRecordsActivity.this.setResult(RESULT_OK, intent);
					MealRecordsActivity.this.finish();
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_meal_records;
	}

	@Override
	protected void initView() {
		((QMUITopBarLayout) getView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				MealRecordsActivity.this.finish();
			}
		});
		this.record.setFlag(this.getIntent().getIntExtra("flag", 0));
		this.record.setDay(this.getIntent().getStringExtra("day"));
		boolean valid = false;
		// The flag defaults to 0 when it is missing. An intent with no flag, or with a missing or
		// empty day, therefore closes the screen before any listener is bound.
		if (this.record.getFlag() != 0) {
			CharSequence day = this.record.getDay();
			if (day != null && day.length() != 0) {
				valid = true;
			}
		}

		if (valid) {
			this.bindListeners();
			this.showAdWithBanner((FrameLayout) this.getView(ViewIds.banner_container));
		} else {
			this.finish();
		}
	}

	// Looks up views by id once and caches them
	public View getView(int id) {
		// The map is made on first use, and a null lookup result is retried on the next call.
		if (this.viewCache == null) {
			this.viewCache = new HashMap<>();
		}

		View view = this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}
}
