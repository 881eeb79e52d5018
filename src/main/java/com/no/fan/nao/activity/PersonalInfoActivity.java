/*
 * Lets the user edit one day's calorie profile and save it back to the database. initView takes a
 * DayKcalModel from the intent extra "DayKcalModel" and finishes at once if the extra is missing
 * or of another type. Otherwise bindData fills the views from the model, and initListeners wires
 * the radio groups and the three value fields to pickers. The pickers change only the in-memory
 * dayKcalModel field. Nothing reaches storage until saveChanges recomputes the daily total,
 * updates the row with the model's id, and returns RESULT_OK to the caller.
 */
package com.no.fan.nao.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.no.fan.nao.R;
import com.no.fan.nao.ViewIds;
import com.no.fan.nao.ads.AdActivity;
import com.no.fan.nao.entity.DayKcalModel;
import com.no.fan.nao.helper.CalorieHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.litepal.LitePal;

import picker.widget.dialog.option.ListPicker;

public final class PersonalInfoActivity extends AdActivity {
  /**
   * Map from view id to view, created lazily by getView on its first call.
   */
  private HashMap viewCache;
  /**
   * Model under edit; it is assigned only in initView, and every other method assumes it is
   * non-null.
   */
  private DayKcalModel dayKcalModel;

  /**
   * Static forwarders like this one let the anonymous listeners reach the private picker and save
   * methods.
   */
  public static final void onAgeClick(PersonalInfoActivity activity) {
    activity.showAgePicker();
  }

  public static final DayKcalModel getDayKcalModel(PersonalInfoActivity activity) {
    return activity.dayKcalModel;
  }

  public static final void onSaveClick(PersonalInfoActivity activity) {
    activity.saveChanges();
  }

  public static final void onCurrentWeightClick(PersonalInfoActivity activity) {
    activity.showCurrentWeightPicker();
  }

  public static final void onTargetWeightClick(PersonalInfoActivity activity) {
    activity.showTargetWeightPicker();
  }

  /**
   * Must run after dayKcalModel is set, because every listener writes straight into that model.
   */
  private final void initListeners() {
    ((RadioGroup) getView(ViewIds.rg_gender)).setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            DayKcalModel dayKcalModel = getDayKcalModel(PersonalInfoActivity.this);
            // Any checked id other than rb_personal_info1 stores 0, so the model holds only 1 or
            // 0.
            boolean isMan = checkedId == R.id.rb_personal_info1;
            dayKcalModel.setIsMan(
                isMan ? 1 : 0);
          }
        });
    ((RadioGroup) getView(ViewIds.rg_coefficient)).setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            DayKcalModel dayKcalModel = getDayKcalModel(PersonalInfoActivity.this);

            // Each activity level option maps to a calorie multiplier
            float coefficient = 2f;
            switch (checkedId) {
              case R.id.rb_personal_info3:
                coefficient = 1.2f;
                break;
              case R.id.rb_personal_info4 :
                coefficient = 1.3f;
                break;
              case R.id.rb_personal_info5:
                coefficient = 1.6f;
                break;
              case R.id.rb_personal_info6:
                coefficient = 2f;
                break;
            }

            // For example, checking rb_personal_info4 stores 1.3f, which bindData later matches
            // exactly to check the same button again.
            dayKcalModel.setCoefficient(coefficient);
          }
        });
    ((TextView) getView(ViewIds.tv_personal_info1)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onAgeClick(PersonalInfoActivity.this);
      }
    });
    ((TextView) getView(ViewIds.tv_personal_info2)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onCurrentWeightClick(PersonalInfoActivity.this);
      }
    });
    ((TextView) getView(ViewIds.tv_personal_info3)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onTargetWeightClick(PersonalInfoActivity.this);
      }
    });
  }

  private final void showAgePicker() {
    // Builds 51 entries, ages 10 through 60 inclusive, as strings, so each picked value parses as
    // a plain integer.
    ArrayList list = new ArrayList();
    for (int i2 = 10; i2 <= 60; i2++) {
      list.add(String.valueOf(i2));
    }
    ListPicker picker = new ListPicker(this, list);
    picker.setTitleText("年龄");
    picker.setCycleDisable(true);
    picker.setTextColor(Color.BLACK);
    picker.setDividerColor(Color.parseColor("#B2B2B2"));
    picker.setCancelTextColor(Color.parseColor("#999999"));
    picker.setSubmitTextColor(Color.BLACK);
    picker.setTopLineColor(Color.parseColor("#B2B2B2"));
    picker.setDividerRatio(0.0f);
    picker.setTextSize(16);
    DayKcalModel dayKcalModel = this.dayKcalModel;
    // Preselects the entry whose text equals the model's current age, for example "25" for an age
    // of 25.
    picker.setSelectedItem(String.valueOf(dayKcalModel.getAge()));
    picker.setOnItemPickListener(new ListPicker.OnItemPickListener() {
      @SuppressLint("SetTextI18n")
      @Override
      public void onItemPicked(int i2, String s) {
        getDayKcalModel(PersonalInfoActivity.this).setAge(
            Integer.parseInt(s));
        TextView textView = (TextView) getView(ViewIds.tv_personal_info1);
        StringBuilder sb = new StringBuilder();
        sb.append(getDayKcalModel(PersonalInfoActivity.this).getAge());
        sb.append(" 岁");
        textView.setText(sb.toString());
      }
    });
    picker.show();
  }

  private final void showCurrentWeightPicker() {
    // Builds 121 entries, 30 through 150 kg inclusive; the target weight picker uses the same
    // range.
    ArrayList list = new ArrayList();
    for (int i2 = 30; i2 <= 150; i2++) {
      list.add(String.valueOf(i2));
    }
    ListPicker picker = new ListPicker(this, list);
    picker.setTitleText("当前体重");
    picker.setCycleDisable(true);
    picker.setTextColor(Color.BLACK);
    picker.setDividerColor(Color.parseColor("#B2B2B2"));
    picker.setCancelTextColor(Color.parseColor("#999999"));
    picker.setSubmitTextColor(Color.BLACK);
    picker.setTopLineColor(Color.parseColor("#B2B2B2"));
    picker.setDividerRatio(0.0f);
    picker.setTextSize(16);
    DayKcalModel dayKcalModel = this.dayKcalModel;
    picker.setSelectedItem(String.valueOf(dayKcalModel.getCurrentWeight()));
    picker.setOnItemPickListener(new ListPicker.OnItemPickListener() {
      @SuppressLint("SetTextI18n")
      @Override
      public void onItemPicked(int i2, String s) {
        // Stores the pick in the model only; the weight is persisted later by saveChanges.
        getDayKcalModel(PersonalInfoActivity.this).setCurrentWeight(
            Integer.parseInt(s));
        TextView textView = (TextView) getView(ViewIds.tv_personal_info2);
        StringBuilder sb = new StringBuilder();
        sb.append(getDayKcalModel(PersonalInfoActivity.this).getCurrentWeight());
        sb.append(" kg");
        textView.setText(sb.toString());
      }
    });
    picker.show();
  }

  private final void showTargetWeightPicker() {
    ArrayList list = new ArrayList();
    for (int i2 = 30; i2 <= 150; i2++) {
      list.add(String.valueOf(i2));
    }
    ListPicker picker = new ListPicker(this, list);
    picker.setTitleText("目标体重");
    picker.setCycleDisable(true);
    picker.setTextColor(Color.BLACK);
    picker.setDividerColor(Color.parseColor("#B2B2B2"));
    picker.setCancelTextColor(Color.parseColor("#999999"));
    picker.setSubmitTextColor(Color.BLACK);
    picker.setTopLineColor(Color.parseColor("#B2B2B2"));
    picker.setDividerRatio(0.0f);
    picker.setTextSize(16);
    DayKcalModel dayKcalModel = this.dayKcalModel;
    picker.setSelectedItem(String.valueOf(dayKcalModel.getTargetWeight()));
    picker.setOnItemPickListener(new ListPicker.OnItemPickListener() {
      @SuppressLint("SetTextI18n")
      @Override
      public void onItemPicked(int i2, String s) {
        // Same flow as the current weight picker, but it writes targetWeight and refreshes the
        // third field.
        getDayKcalModel(PersonalInfoActivity.this).setTargetWeight(
            Integer.parseInt(s));
        TextView textView = (TextView) getView(ViewIds.tv_personal_info3);
        StringBuilder sb = new StringBuilder();
        sb.append(getDayKcalModel(PersonalInfoActivity.this).getTargetWeight());
        sb.append(" kg");
        textView.setText(sb.toString());
      }
    });
    picker.show();
  }

  @SuppressLint("SetTextI18n")
  private final void bindData() {
    QMUITopBarLayout qMUITopBarLayout = (QMUITopBarLayout) getView(
        ViewIds.topBar);
    StringBuilder sb = new StringBuilder();
    sb.append("编辑");
    DayKcalModel dayKcalModel = this.dayKcalModel;
    // The title embeds the model's day value between two fixed text pieces.
    sb.append(dayKcalModel.getDay());
    sb.append("的信息");
    qMUITopBarLayout.setTitle(sb.toString());
    DayKcalModel dayKcalModel2 = this.dayKcalModel;
    // Only the first gender button is checked here; when isMan is not 1, the group keeps whatever
    // state the layout gives it.
    if (dayKcalModel2.getIsMan() == 1) {
      RadioButton radioButton = (RadioButton) getView(ViewIds.rb_personal_info1);
      radioButton.setChecked(true);
    }
    TextView textView = (TextView) getView(ViewIds.tv_personal_info1);
    StringBuilder sb2 = new StringBuilder();
    DayKcalModel dayKcalModel3 = this.dayKcalModel;
    sb2.append(dayKcalModel3.getAge());
    sb2.append(" 岁");
    textView.setText(sb2.toString());
    TextView textView2 = (TextView) getView(ViewIds.tv_personal_info2);
    StringBuilder sb3 = new StringBuilder();
    DayKcalModel dayKcalModel4 = this.dayKcalModel;
    sb3.append(dayKcalModel4.getCurrentWeight());
    sb3.append(" kg");
    textView2.setText(sb3.toString());
    TextView textView3 = (TextView) getView(ViewIds.tv_personal_info3);
    StringBuilder sb4 = new StringBuilder();
    DayKcalModel dayKcalModel5 = this.dayKcalModel;
    sb4.append(dayKcalModel5.getTargetWeight());
    sb4.append(" kg");
    textView3.setText(sb4.toString());
    DayKcalModel dayKcalModel6 = this.dayKcalModel;
    float coefficient = dayKcalModel6.getCoefficient();
    // Exact float comparison works because the listener stores these same literals; any other
    // value leaves every button in the group unchecked by this code.
    if (coefficient == 1.2f) {
      RadioButton radioButton2 = (RadioButton) getView(
          ViewIds.rb_personal_info3);
      radioButton2.setChecked(true);
    } else if (coefficient == 1.3f) {
      RadioButton radioButton3 = (RadioButton) getView(
          ViewIds.rb_personal_info4);
      radioButton3.setChecked(true);
    } else if (coefficient == 1.6f) {
      RadioButton radioButton4 = (RadioButton) getView(
          ViewIds.rb_personal_info5);
      radioButton4.setChecked(true);
    } else if (coefficient == 2.0f) {
      RadioButton radioButton5 = (RadioButton) getView(
          ViewIds.rb_personal_info6);
      radioButton5.setChecked(true);
    }
  }

  private final void saveChanges() {
    DayKcalModel dayKcalModel = this.dayKcalModel;
    // Recomputes the total first, because both the total and the surplus columns below depend on
    // it.
    dayKcalModel.setTotal(CalorieHelper.calcDailyKcal(dayKcalModel));
    ContentValues contentValues = new ContentValues();
    contentValues.put("isMan", dayKcalModel.getIsMan());
    contentValues.put("age", dayKcalModel.getAge());
    contentValues.put("currentWeight", dayKcalModel.getCurrentWeight());
    contentValues.put("targetWeight", dayKcalModel.getTargetWeight());
    contentValues.put("coefficient", dayKcalModel.getCoefficient());
    contentValues.put("total", dayKcalModel.getTotal());
    int total = dayKcalModel.getTotal();
    // Surplus is total minus consumed; for example, a total of 1800 with 500 consumed stores 1300.
    contentValues.put("surplus",
        total - dayKcalModel.getConsume());
    // Updates only the columns placed in contentValues on the row whose id matches the model; day
    // and consume are not written.
    LitePal.update(DayKcalModel.class, contentValues, dayKcalModel.getId());
    // RESULT_OK tells the launching screen that the row changed before this screen closes.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_personal_info;
  }

  @Override
  protected void initView() {
    ((QMUITopBarLayout) getView(ViewIds.topBar))
        .setTitle("编辑信息");
    ((QMUITopBarLayout) getView(ViewIds.topBar))
        .addLeftBackImageButton()
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            finish();
          }
        });
    Serializable serializableExtra = getIntent().getSerializableExtra(
        "DayKcalModel");
    // The instanceof test already rejects null, so any missing or foreign extra closes the screen
    // before any binding.
    if (serializableExtra == null || !(serializableExtra instanceof DayKcalModel)) {
      finish();
    } else {
      dayKcalModel = (DayKcalModel) serializableExtra;
      ((QMUITopBarLayout) getView(ViewIds.topBar))
          .addRightTextButton("保存", R.id.top_bar_right_text)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              onSaveClick(PersonalInfoActivity.this);
            }
          });
      // Binding comes before listeners, and listeners come before the callOnClick calls below,
      // since callOnClick fires only a listener that is already set.
      bindData();
      initListeners();
      // Type 1 opens the current weight picker and type 2 opens the target weight picker right
      // away; the default 0, or any other value, opens neither.
      int intExtra = getIntent().getIntExtra("type", 0);
      if (intExtra != 1) {
        if (intExtra == 2) {
          ((TextView) getView(ViewIds.tv_personal_info3)).callOnClick();
        }
      } else {
        ((TextView) getView(ViewIds.tv_personal_info2)).callOnClick();
      }
      showAdWithBanner((FrameLayout) getView(ViewIds.bannerContainer));
    }
  }

  // Looks up a view by id and caches it for later calls.
  public View getView(int i2) {
    // A found view is cached under its boxed id, so later lookups skip findViewById; a null result
    // is stored too, but get returns null for it, so that id is searched again next time.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(i2));
    if (view == null) {
      view = findViewById(i2);
      this.viewCache.put(Integer.valueOf(i2), view);
    }
    return view;
  }
}
