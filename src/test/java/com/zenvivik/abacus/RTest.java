/*
 * Checks the R resource classes by reflection: a few named IDs must equal fixed values, and every
 * ID in every nested class must have top byte 0x7f, keep each second byte to a single nested
 * class, and never repeat.
 */
package com.zenvivik.abacus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void givesIdsByName() {
        assertEquals(0x7f050038, R.color.ic_launcher_background);
        assertEquals(0x7f07006f, R.drawable.splash);
        assertEquals(0x7f0b001c, R.layout.activity_main);
        assertEquals(0x7f0c0003, R.mipmap.ic_launcher_round);
        assertEquals(0x7f0d001c, R.string.app_name);
        assertEquals(0x7f0e0005, R.style.AppTheme);
        assertEquals(0x7f100001, R.xml.file_paths);
    }

    @Test
    public void idsFollowTheRule() throws Exception {
        // Maps an ID's second byte to the first nested class seen using it.
        Map<Integer, Class<?>> typeOwner = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // The field name is the failure message; 0x7f050038 >>> 24 gives 0x7f.
                assertEquals(field.getName(), 0x7f, id >>> 24);
                // For 0x7f050038 the key is 0x05; putIfAbsent returns the earlier owner, so
                // another class reusing 0x05 fails the next check.
                Class<?> owner = typeOwner.putIfAbsent((id >>> 16) & 0xff, type);
                assertTrue(field.getName(), owner == null || owner == type);
                assertTrue(field.getName(), seen.add(id));
            }
        }
        // Seven distinct second bytes must appear across all fields.
        assertEquals(7, typeOwner.size());
    }
}
