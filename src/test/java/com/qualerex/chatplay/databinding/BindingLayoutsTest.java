/*
 * Inflates two generated view-binding classes against the app's own layouts and checks, by
 * identity, that each bound field is the same view that findViewById returns for the matching R
 * id. The chat-screen test also reaches through the nested binding of an included toolbar. The
 * recharge test first pins R's ids to fixed numbers and then inflates.
 */
package com.qualerex.chatplay.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import com.qualerex.chatplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binding classes inflate the app's layouts and find each view they look up. */
@RunWith(AppTestRunner.class)
public class BindingLayoutsTest {

  /**
   * Built from the Robolectric application, so inflation resolves the app's own resources; both
   * tests share it.
   */
  private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

  @Test
  public void chatScreenBindingFindsItsViewsAndTheIncludedToolbar() {
    ChatnewLayoutBinding binding = ChatnewLayoutBinding.inflate(inflater);

    // assertSame and not assertEquals: a field bound to another view with the same id, or to a
    // second inflated copy, fails here.
    assertSame(binding.container, binding.getRoot().findViewById(R.id.container));
    assertSame(binding.rlTopTip, binding.getRoot().findViewById(R.id.rl_top_tip));
    // The <include> carries the id that the nested binding is bound through.
    assertSame(binding.chatToolbar.getRoot(), binding.getRoot().findViewById(R.id.chat_toolbar));
    assertSame(binding.chatToolbar.nickname, binding.getRoot().findViewById(R.id.nickname));
  }

  @Test
  public void numericIdsOfTheRechargeBindingAreTheLayoutsIds() {
    // If R's values change, these fail before the inflate below; the lookups that follow then show
    // the binding resolves the same views as these numbers.
    assertEquals(2131559196, R.layout.recharge_layout);
    assertEquals(2131362066, R.id.buy_button);
    assertEquals(2131362166, R.id.close);
    assertEquals(2131363892, R.id.recharge_rv);
    assertEquals(2131364450, R.id.top_lin);

    RechargeLayoutBinding binding = RechargeLayoutBinding.inflate(inflater);

    assertSame(binding.buyButton, binding.getRoot().findViewById(R.id.buy_button));
    assertSame(binding.rechargeRv, binding.getRoot().findViewById(R.id.recharge_rv));
    assertSame(binding.tvContent, binding.getRoot().findViewById(R.id.tv_content));
  }
}
