/*
 * Exercises DataSource's two stores directly against the Robolectric application: a key–value
 * preference store and a bank cache. The preference test walks one key through the missing,
 * overwritten, nulled and deleted states. The bank test checks that a non-empty list replaces the
 * whole cache and that an empty list leaves it as it was.
 */
package com.selbetix.fingpay;

import static org.junit.Assert.assertEquals;

import com.selbetix.fingpay.data.BankDetailsMasterDataModel;
import com.selbetix.fingpay.datacache.DataSource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class DataSourceTest extends ScreenTest {

    /**
     * JUnit 4 builds one test instance per method, so each test gets its own DataSource object.
     */
    private final DataSource dataSource = new DataSource(RuntimeEnvironment.getApplication());

    @Test
    public void preferencesKeepOneValuePerKey() {
        // A key that was never set reads back as empty text, not null.
        assertEquals("", dataSource.sharedPreferences.getValue("SCANNER"));
        dataSource.sharedPreferences.set("SCANNER", "4");
        dataSource.sharedPreferences.set("SCANNER", "7");
        assertEquals("7", dataSource.sharedPreferences.getValue("SCANNER"));
        // Setting the same key twice leaves a single entry, so the second value overwrote the
        // first.
        assertEquals(1, dataSource.sharedPreferences.getAll().size());

        // Setting null reads back as empty text, the same as a missing key.
        dataSource.sharedPreferences.set("SCANNER", null);
        assertEquals("", dataSource.sharedPreferences.getValue("SCANNER"));
        dataSource.sharedPreferences.delete("SCANNER");
        assertEquals(0, dataSource.sharedPreferences.getAll().size());
    }

    /**
     * Builds an active bank row carrying only the fields that the cache round-trip compares.
     */
    private static BankDetailsMasterDataModel bank(int id, String name, String iin) {
        BankDetailsMasterDataModel bank = new BankDetailsMasterDataModel();
        bank.setId(id);
        bank.setActiveFlag(1);
        bank.setBankName(name);
        bank.setIinno(iin);
        return bank;
    }

    @Test
    public void bankCacheIsReplacedWholeAndKeptWhenNoBanksCome() {
        List<BankDetailsMasterDataModel> first = new ArrayList<>();
        first.add(bank(1, "State Bank of India", "607094"));
        first.add(bank(2, "Canara Bank", "607396"));
        assertEquals(2, dataSource.banks.cacheBanks(first));

        List<BankDetailsMasterDataModel> second = new ArrayList<>();
        second.add(bank(3, "Bank of Baroda", "606985"));
        dataSource.banks.cacheBanks(second);
        // An empty list returns -1 and, as the assertions below show, keeps the one-bank cache
        // written from second.
        assertEquals(-1, dataSource.banks.cacheBanks(new ArrayList<>()));

        List<BankDetailsMasterDataModel> cached = dataSource.banks.getAllBanks();
        assertEquals(1, cached.size());
        assertEquals(3, cached.get(0).getId());
        assertEquals("Bank of Baroda", cached.get(0).getBankName());
        assertEquals("606985", cached.get(0).getIinno());
    }
}
