/*
 * Builds the answer map that mirrors ExpandableListData, with the same six group titles. Under
 * each title, the item at index i answers the question at index i under the same title. Each call
 * creates a new map and new lists. Payments holds eight answers for its eight questions, and the
 * five account-type keys share one three-item list object, so the per-group sizes (8 and 3) match
 * the question side. Any question added or removed there needs an answer added or removed here at
 * the same position, or later rows pair with the wrong text.
 */
package com.meldadex.ISTApp.productList.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListDataAnswer {
    public static HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> expandableListDetail = new HashMap<>();

        // These three answers follow the order of the three account questions. The first two texts
        // are identical because both the name and the business name are edited through the same
        // profile menu option.
        List<String> account = new ArrayList<>();
        account.add("You can do this by tapping on the Edit Profile menu option available in the top right corner on the main screen. The menu can be accessed by tapping the three dots on the top right of the main page.");
        account.add("You can do this by tapping on the Edit Profile menu option available in the top right corner on the main screen. The menu can be accessed by tapping the three dots on the top right of the main page.");
        account.add("Sure! You can change the bank account number by tapping on the Edit Profile menu option available in the top right corner on the main screen. The menu can be accessed by tapping the three dots on the top right.");

        List<String> payments = new ArrayList<>();
        // Indexes 0 to 3 hold the same payout-cycle text, matching the four identical payout-cycle
        // questions at indexes 0 to 3 on the question side. Whichever of those four rows is
        // expanded, the same answer appears.
        payments.add("The payments will be transferred to your account as per the following payout cycles :-\n" +
                "1. For all payments < ₹5000 - The money will be transferred to your bank account within 120 " +
                "minutes of making a successful transaction on working days (Mon-Sun, 9am-9pm excluding public holidays). " +
                "\n2. For all payments > ₹5000 - The money will be transferred to your bank account within 3 working days " +
                "(Mon-Sun, 9am-9pm excluding public holidays).\n\nIf your payment is made on any other time slot, " +
                "it will be transferred to your account in the next payout slot. Don't worry about it.");
        payments.add("The payments will be transferred to your account as per the following payout cycles :-\n" +
                "1. For all payments < ₹5000 - The money will be transferred to your bank account within 120 " +
                "minutes of making a successful transaction on working days (Mon-Sun, 9am-9pm excluding public holidays). " +
                "\n2. For all payments > ₹5000 - The money will be transferred to your bank account within 3 working days " +
                "(Mon-Sun, 9am-9pm excluding public holidays).\n\nIf your payment is made on any other time slot, " +
                "it will be transferred to your account in the next payout slot. Don't worry about it.");
        payments.add("The payments will be transferred to your account as per the following payout cycles :-\n" +
                "1. For all payments < ₹5000 - The money will be transferred to your bank account within 120 " +
                "minutes of making a successful transaction on working days (Mon-Sun, 9am-9pm excluding public holidays). " +
                "\n2. For all payments > ₹5000 - The money will be transferred to your bank account within 3 working days " +
                "(Mon-Sun, 9am-9pm excluding public holidays).\n\nIf your payment is made on any other time slot, " +
                "it will be transferred to your account in the next payout slot. Don't worry about it.");
        payments.add("The payments will be transferred to your account as per the following payout cycles :-\n" +
                "1. For all payments < ₹5000 - The money will be transferred to your bank account within 120 " +
                "minutes of making a successful transaction on working days (Mon-Sun, 9am-9pm excluding public holidays). " +
                "\n2. For all payments > ₹5000 - The money will be transferred to your bank account within 3 working days " +
                "(Mon-Sun, 9am-9pm excluding public holidays).\n\nIf your payment is made on any other time slot, " +
                "it will be transferred to your account in the next payout slot. Don't worry about it.");
        // Index 4 is paired with the question about money deducted from the payer without a
        // message or claim button.
        payments.add("Hey! Don't worry! Just wait for up to 120 minutes and your payment will go through. If this does not" +
                " happen by any chance, we will refund the amount back to the source of payment within the next 7 working days. ");
        // Index 5 is paired with the "Transfer in progress" invoice question.
        payments.add("This means that your payment will safely reach your account. It may take up to 120 minutes during" +
                " office hours (Mon-Fri, 9am-9pm). In all the other cases, the payment will reach your account during the " +
                "next office hour slot. See the FAQ on payout cycles for more details.");
        // Index 6 is paired with the question about available payment options.
        payments.add("You can pay via debit card, credit card, net banking, and wallets");
        // Index 7, the last entry, is paired with the supported-wallets question, which keeps this
        // list at eight items to match the questions.
        payments.add("We are currently supporting the following wallets - OlaMoney, MobiKwik, Freecharge Wallet, " +
                "Airtel Money, PayZapp and PayUMoney");

        // These three answers are in the same order as the three transaction questions in
        // ExpandableListData. Index 0 covers what the history contains, index 1 where to find it,
        // and index 2 missing items.
        List<String> transactions = new ArrayList<>();
        transactions.add("Your order history gives you a list of all your order you have:\n" +
                "Placed\n" +
                "Received\n" +
                "In the process of being shipped\n" +
                "In transit\n" +
                "Pending\n" +
                "Cancelled\n" +
                "Transaction receipts");
        transactions.add("Your history is your footprint on Paytm.\n" +
                "Click on your user name on the top-right and go to ‘Your Orders’.\n" +
                "You can view your orders from here and access additional information attached to your orders.");
        transactions.add("Do not panic if there is a case of Partial order.\n" +
                "Check your delivery address is mentioned correctly.\n" +
                "Check the tracking information for the items.\n" +
                "Check with the courier company on the status.\n" +
                "You could also write to us at care@paytm.com or reach out to us at Facebook, Twitter or Google + and we’ll be happy to help you. Do not worry about your money as it will remain yours unless you get what you asked for.");

        // The groups that ExpandableListData gives the account questions get the account answers.
        expandableListDetail.put("Payments", payments);
        // Putting one list under five keys makes all five groups show the same three answers.
        // Because the list object is shared, a caller that modifies it through one key changes it
        // under all five.
        expandableListDetail.put("Account",account);
        expandableListDetail.put("Something",account);
        expandableListDetail.put("Electronics",account);
        expandableListDetail.put("Housing",account);
        expandableListDetail.put("Family",account);
        // A new mutable HashMap is returned on every call, so edits a caller makes to it or its
        // lists do not carry over into the next getData result.
        return expandableListDetail;
    }
}
