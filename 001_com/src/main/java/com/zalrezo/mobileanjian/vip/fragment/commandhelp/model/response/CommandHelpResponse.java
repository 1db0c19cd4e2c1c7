/*
 * Plain data holder for a command-help reply: ResultWrapper's fields plus a data payload that
 * nests regions, each region's categories and each category's commands. Fields are public and
 * unchecked, so any of them may be null. The nested types are inner (non-static) classes, so each
 * instance is tied to an enclosing CommandHelpResponse.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response;

import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import java.io.Serializable;
import java.util.List;

public class CommandHelpResponse extends ResultWrapper implements Serializable {

    /**
     * The whole region, category and command tree hangs off this field; it stays null until
     * something assigns it.
     */
    public CommandHelpResult data;

    public class CommandHelpResult {
        public String time;
        public List<RegionItem> regionList;

        @Override
        public String toString() {
            // Printing a result prints the whole tree: List.toString calls each RegionItem's
            // toString, which in turn prints its CategoryItems and their CommandInfo2 entries; a
            // null list shows as null.
            return "CommandHelpResult{" +
                    "Time='" + time + '\'' +
                    ", RegionList=" + regionList +
                    '}';
        }
    }

    public class RegionItem {
        public long id;
        public String name;
        public List<CategoryItem> categoryList;

        @Override
        public String toString() {
            // Labels here and in the two classes below name the list (RegionList, CategoryList,
            // InfoList), not the class, which matters when reading logs.
            return "RegionList{" +
                    "ID=" + id +
                    ", Name='" + name + '\'' +
                    ", CategoryList=" + categoryList +
                    '}';
        }
    }

    public class CategoryItem {
        public long id;
        public String name;
        public long regionId;
        public List<CommandInfo2> infoList;

        @Override
        public String toString() {
            return "CategoryList{" +
                    "ID=" + id +
                    ", Name='" + name + '\'' +
                    ", RegionID=" + regionId +
                    ", InfoList=" + infoList +
                    '}';
        }
    }

    public class CommandInfo2 {
        public long id;
        public long categoryId;
        public String code;
        public String name;
        public String functionDesc;
        public String syntax;
        public String parameterDesc;
        public String returnValue;
        public String demoDesc;
        public String versionDesc;

        @Override
        public String toString() {
            return "InfoList{" +
                    "ID=" + id +
                    ", CategoryID=" + categoryId +
                    ", Code='" + code + '\'' +
                    ", Name='" + name + '\'' +
                    ", FunctionDesc='" + functionDesc + '\'' +
                    ", Syntax='" + syntax + '\'' +
                    ", ParameterDesc='" + parameterDesc + '\'' +
                    ", ReturnValue='" + returnValue + '\'' +
                    ", DemoDesc='" + demoDesc + '\'' +
                    ", VersionDesc='" + versionDesc + '\'' +
                    '}';
        }
    }
}
