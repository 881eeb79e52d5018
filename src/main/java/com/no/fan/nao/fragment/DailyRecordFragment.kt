/*
 * Shows one day's calorie summary and meal list, and lets the user move back to earlier dates with
 * a date picker. lazyLoad runs setupViews, then adjustTopCenterSize, then initData. setupViews
 * records today's date and seeds the picker fields, and its call to updateCalorieViews is what
 * first loads dayKcal, so it must come before initData builds the adapter from that record. Date
 * changes, returning activity results and meal deletions all go through updateCalorieViews, which
 * reloads the record for the picker date and refreshes the list and numbers. A meal group action
 * requests an ad, and the meal records activity opens only from onAdClosed, using the stored
 * mealFlag.
 */
package com.no.fan.nao.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.no.fan.nao.R
import com.no.fan.nao.ViewIds
import com.no.fan.nao.activity.MealRecordsActivity
import com.no.fan.nao.activity.PersonalInfoActivity
import com.no.fan.nao.ads.BaseFragment
import com.no.fan.nao.adapter.MealGroupAdapter
import com.no.fan.nao.entity.DayKcalModel
import com.no.fan.nao.entity.MealRecordsModel
import com.no.fan.nao.helper.CalorieHelper
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import java.util.Calendar

import org.litepal.LitePal

class DailyRecordFragment : BaseFragment() {

    private var mealAdapter: MealGroupAdapter? = null

    /**
     * Assigned first by updateCalorieViews, so reading it before setupViews has run throws.
     */
    private lateinit var dayKcal: DayKcalModel

    /**
     * Flag from the last meal group action, kept so onAdClosed can pass it on after the ad.
     */
    private var mealFlag = 0

    /**
     * Today's date, overwritten in setupViews; the month is zero-based as Calendar gives it, so
     * January is 0.
     */
    private var currentYear = 2021
    private var currentMonth = 1
    private var currentDay = 1

    /**
     * Date whose record is shown; it starts as today and changes only when the picker accepts a
     * date.
     */
    private var pickerYear = 2021
    private var pickerMonth = 1
    private var pickerDay = 1

    /**
     * Rejects any date after today by comparing year, then month, then day; otherwise it updates
     * the labels, stores the date and reloads. For example, if today is 5 March (month 2), picking
     * 10 March shows a toast and keeps the old date, while picking 1 March labels the record
     * 3月1日记录.
     */
    @SuppressLint("SetTextI18n")
    private fun createDateSetListener() =
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            if (year > currentYear) {
                Toast.makeText(context, "时间还未到哦~", Toast.LENGTH_SHORT).show()
                return@OnDateSetListener
            }
            if (year == currentYear) {
                if (month > currentMonth) {
                    Toast.makeText(context, "时间还未到哦~", Toast.LENGTH_SHORT).show()
                    return@OnDateSetListener
                }
                if (month == currentMonth) {
                    // Picking today restores the today label, but the title below is still
                    // rewritten to the picked date.
                    if (dayOfMonth == currentDay) {
                        requireView().findViewById<TextView>(ViewIds.tv_day_record).text = "今日记录"
                    } else if (dayOfMonth > currentDay) {
                        Toast.makeText(context, "时间还未到哦~", Toast.LENGTH_SHORT).show()
                        return@OnDateSetListener
                    } else {
                        requireView().findViewById<TextView>(ViewIds.tv_day_record).text =
                            "${month.plus(1)}月${dayOfMonth}日记录"
                    }
                } else {
                    requireView().findViewById<TextView>(ViewIds.tv_day_record).text =
                        "${month.plus(1)}月${dayOfMonth}日记录"
                }
                // Within the current year the title leaves out the year, while earlier years
                // include it in both labels.
                requireView().findViewById<TextView>(ViewIds.tv_title).text =
                    "${month.plus(1)}月${dayOfMonth}日"
            } else {
                requireView().findViewById<TextView>(ViewIds.tv_title).text =
                    "${year}年${month.plus(1)}月${dayOfMonth}日"
                requireView().findViewById<TextView>(ViewIds.tv_day_record).text =
                    "${year}年${month.plus(1)}月${dayOfMonth}日记录"
            }
            pickerYear = year
            pickerMonth = month
            pickerDay = dayOfMonth

            // The collapsed top bar reuses whichever record label was just set.
            requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar)
                .setTitle(requireView().findViewById<TextView>(ViewIds.tv_day_record).text.toString())

            updateCalorieViews()
        }

    /**
     * Passes 1 or 2, depending on the button, together with the current record. The result is
     * handled by personalInfoLauncher.
     */
    private fun startPersonalInfo(type: Int) {
        val intent = Intent(context, PersonalInfoActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("DayKcalModel", dayKcal)
        personalInfoLauncher.launch(intent)
    }

    // The result launchers are registered once, when the fragment is built, as the fragment
    // library requires. The activity gets a copy of the current record under "DayKcalModel",
    // and the views reload only on RESULT_OK.
    private val personalInfoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                updateCalorieViews()
            }
        }

    private val mealRecordsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Views reload only when the result carries a MealRecordsModel extra; the record
            // itself is not used, because the data is reread from storage.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val mealRecordsModel =
                    it.data!!.getSerializableExtra("MealRecordsModel")
                if (mealRecordsModel is MealRecordsModel) {
                    updateCalorieViews()
                }
            }
        }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("今日记录")
            .setTextColor(Color.WHITE)
        requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar)
            .setTitleGravity(Gravity.START)
        // Calendar.MONTH is zero-based, which is why every displayed month adds 1.
        val calendar = Calendar.getInstance()
        currentYear = calendar[Calendar.YEAR]
        currentMonth = calendar[Calendar.MONTH]
        currentDay = calendar[Calendar.DAY_OF_MONTH]
        pickerYear = currentYear
        pickerMonth = currentMonth
        pickerDay = currentDay
        requireView().findViewById<TextView>(ViewIds.tv_title).text =
            "${pickerMonth + 1}月${pickerDay}日"
        requireView().findViewById<TextView>(ViewIds.tv_title).setOnClickListener {
            // The picker opens on the date currently shown, not always on today.
            DatePickerDialog(
                mContext,
                createDateSetListener(),
                pickerYear,
                pickerMonth,
                pickerDay
            ).show()
        }
        requireView().findViewById<QMUIAlphaImageButton>(ViewIds.btn_personal_info1).setOnClickListener {
            startPersonalInfo(1)
        }
        requireView().findViewById<QMUIAlphaImageButton>(ViewIds.btn_personal_info2).setOnClickListener {
            startPersonalInfo(2)
        }
        requireView().findViewById<NestedScrollView>(ViewIds.scroll_main3)
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // The top bar shows once the scroll passes the record label's y minus its
                    // height. For example, a label at y=600 with height 50 shows the bar for
                    // scrollY above 550 and hides it otherwise.
                    requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar).visibility =
                        if (scrollY > requireView().findViewById<TextView>(ViewIds.tv_day_record).y.minus(
                                requireView().findViewById<TextView>(
                                    ViewIds.tv_day_record
                                ).height
                            )
                        )
                            View.VISIBLE else View.GONE
                }
            })
        updateCalorieViews()
    }

    /**
     * 调整中间布局的大小比例
     */
    private fun adjustTopCenterSize() {
        // Posting waits until layout has measured the block. The block is then squared to its
        // larger side, and equal sides are left unchanged.
        requireView().findViewById<LinearLayout>(ViewIds.ll_main3_top_center).post {
            requireView().findViewById<LinearLayout>(ViewIds.ll_main3_top_center).let {
                when {
                    // 宽度长于高度 则将高度设为宽度
                    it.width > it.height -> {
                        it.layoutParams.height = it.width
                        it.requestLayout()
                    }
                    // 高度长于宽度 则将宽度设为高度
                    it.height > it.width -> {
                        it.layoutParams.width = it.height
                        it.requestLayout()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCalorieViews() {
        // Loads or creates the record keyed by the picker date as text such as 2021年3月1日. On the
        // first call from setupViews, mealAdapter is still null, so only the text views update.
        dayKcal = CalorieHelper.loadOrCreateDay("${pickerYear}年${pickerMonth + 1}月${pickerDay}日")
        mealAdapter?.setList(CalorieHelper.buildMealSections(dayKcal))
        requireView().findViewById<TextView>(ViewIds.tv_main3_calories1).text = dayKcal.surplus.toString()
        requireView().findViewById<TextView>(ViewIds.tv_main3_calories2).text = "可摄入量\n${dayKcal.total}Kcal"
        requireView().findViewById<TextView>(ViewIds.tv_main3_calories3).text = "已消耗量\n${dayKcal.consume}Kcal"
        requireView().findViewById<TextView>(ViewIds.tv_main3_weight1).text = "${dayKcal.currentWeight}kg"
        requireView().findViewById<TextView>(ViewIds.tv_main3_weight2).text = "${dayKcal.targetWeight}kg"
    }

    private fun initData() {
        // Relies on dayKcal having been loaded by setupViews earlier in lazyLoad.
        val meals = CalorieHelper.buildMealSections(dayKcal)
        mealAdapter = MealGroupAdapter(meals)
        mealAdapter?.setListener(object : MealGroupAdapter.ActionListener {
            override fun onFlagAction(flag: Int, groupPos: Int) {
                // The flag is stored before the ad request because the activity opens later, from
                // onAdClosed.
                mealFlag = flag
                requestAd()
            }

            override fun onMealAction(mealRecord: MealRecordsModel, position: Int) {
                QMUIDialog.MessageDialogBuilder(context).setMessage("您是想要删除此条记录吗？")
                    .addAction("不是", CancelClickListener)
                    .addAction("是的") { dialog, index ->
                        dialog.dismiss()
                        // Deletes the row by id, then rebuilds the list and totals from storage
                        // instead of removing the item from the adapter.
                        LitePal.delete(MealRecordsModel::class.java, mealRecord.id)
                        updateCalorieViews()
                    }
                    .show()
            }
        })
        requireView().findViewById<RecyclerView>(ViewIds.recycler_main3).layoutManager =
            LinearLayoutManager(context)
        // The adapter is attached after the listener is set, so the rows' actions reach this
        // fragment from the start.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_main3).adapter = mealAdapter
        // 取消Item的刷新动画
        ((requireView().findViewById<RecyclerView>(ViewIds.recycler_main3).itemAnimator) as SimpleItemAnimator).setSupportsChangeAnimations(
            false
        )
    }

    override fun getLayoutId() = R.layout.fragment_main3

    override fun lazyLoad() {
        setupViews()
        adjustTopCenterSize()
        initData()
    }

    override fun onAdClosed() {
        // Posting to the top bar defers the launch to a later pass of the main thread. The day
        // string identifies the shown date to the meal records activity.
        requireView().findViewById<QMUITopBarLayout>(ViewIds.topBar).post {
            val intent = Intent(context, MealRecordsActivity::class.java)
            intent.putExtra("flag", mealFlag)
            intent.putExtra("day", dayKcal.day)
            mealRecordsLauncher.launch(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
