/*
 * Builds a fresh map from group titles to lists of question strings for an expandable list, with a
 * new map and new lists on each call to getData. Six keys are filled: "Payments" gets its own
 * list, while five keys share one account list object, so a change made through any of those five
 * entries shows under all five.
 */
package com.meldadex.ISTApp.productList.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListData {
    public static HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> expandableListDetail = new HashMap<>();

        List<String> account = new ArrayList<>();
        account.add("How do I add/edit my name ?");
        account.add("How do I add/edit my business name ?");
        account.add("I want to change the bank account in which my payments are credited");

        // Positions here line up with the answer list under the same key in
        // ExpandableListDataAnswer; for example, index 4 here is the deducted-money question and
        // index 4 there is the wait-120-minutes answer.
        List<String> payments = new ArrayList<>();
        payments.add("What are Rupiya payout cycles ?");
        payments.add("What are Rupiya payout cycles ?");
        payments.add("What are Rupiya payout cycles ?");
        payments.add("What are Rupiya payout cycles ?");
        payments.add("The money got deducted from the payer's bank account, but I did not get any message and cannot see the claim button");
        payments.add("My transaction invoice shows \"Transfer in progress\" but I haven't received the money in my bank");
        payments.add("What are the payment options available to me?");
        payments.add("What are the supported wallets which I can use to make the payment?");

        List<String> transactions = new ArrayList<>();
        transactions.add("What can I find in my transaction history?");
        transactions.add("Where can I find my transaction history?");
        transactions.add("I have not received all items/ some items from my order?");


        // HashMap keeps no key order, so a caller iterating the key set sees the six titles in
        // hash order, not in the order of these put calls.
        expandableListDetail.put("Payments", payments);
        expandableListDetail.put("Account",account);
        expandableListDetail.put("Something",account);
        expandableListDetail.put("Electronics",account);
        expandableListDetail.put("Housing",account);
        expandableListDetail.put("Family",account);
        return expandableListDetail;
    }
}
