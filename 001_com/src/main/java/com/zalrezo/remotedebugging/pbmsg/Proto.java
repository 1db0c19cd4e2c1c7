package com.zalrezo.remotedebugging.pbmsg;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Proto {
    public static Descriptors.Descriptor internal_static_Proto_DeviceInfo_descriptor;
    public static Descriptors.Descriptor internal_static_Proto_File_descriptor;
    public static Descriptors.Descriptor internal_static_Proto_Message_descriptor;
    public static Descriptors.Descriptor internal_static_Proto_VersionInfo_descriptor;
    public static Descriptors.FileDescriptor descriptor;
    public static GeneratedMessage.FieldAccessorTable internal_static_Proto_DeviceInfo_fieldAccessorTable;
    public static GeneratedMessage.FieldAccessorTable internal_static_Proto_File_fieldAccessorTable;
    public static GeneratedMessage.FieldAccessorTable internal_static_Proto_Message_fieldAccessorTable;
    public static GeneratedMessage.FieldAccessorTable internal_static_Proto_VersionInfo_fieldAccessorTable;

    public interface DeviceInfoOrBuilder extends com.google.protobuf.MessageOrBuilder {
        String getDefPath();

        ByteString getDefPathBytes();

        int getDisplayHeight();

        int getDisplayWidth();

        boolean getRooted();

        String getSdPath();

        ByteString getSdPathBytes();

        String getSeparator();

        ByteString getSeparatorBytes();

        boolean hasDefPath();

        boolean hasDisplayHeight();

        boolean hasDisplayWidth();

        boolean hasRooted();

        boolean hasSdPath();

        boolean hasSeparator();
    }

    public interface FileOrBuilder extends com.google.protobuf.MessageOrBuilder {
        ByteString getFileData();

        String getFileName();

        ByteString getFileNameBytes();

        long getFileSize();

        String getSrcFilePath();

        ByteString getSrcFilePathBytes();

        boolean hasFileData();

        boolean hasFileName();

        boolean hasFileSize();

        boolean hasSrcFilePath();
    }

    public interface MessageOrBuilder extends com.google.protobuf.MessageOrBuilder {
        Message.ActionType getAction();

        DeviceInfo getDeviceInfo();

        DeviceInfoOrBuilder getDeviceInfoOrBuilder();

        Message.ErrorCode getErrorCode();

        File getFile(int i);

        int getFileCount();

        ByteString getFileData();

        List<File> getFileList();

        FileOrBuilder getFileOrBuilder(int i);

        List<? extends FileOrBuilder> getFileOrBuilderList();

        String getInfo();

        ByteString getInfoBytes();

        Message.State getState();

        String getStrList(int i);

        ByteString getStrListBytes(int i);

        int getStrListCount();

        List<String> getStrListList();

        VersionInfo getVersionInfo();

        VersionInfoOrBuilder getVersionInfoOrBuilder();

        boolean hasAction();

        boolean hasDeviceInfo();

        boolean hasErrorCode();

        boolean hasFileData();

        boolean hasInfo();

        boolean hasState();

        boolean hasVersionInfo();
    }

    public interface VersionInfoOrBuilder extends com.google.protobuf.MessageOrBuilder {
        boolean getCompatible();

        int getDiff();

        int getMobileCode();

        String getMobileName();

        ByteString getMobileNameBytes();

        int getPcCode();

        String getPcName();

        ByteString getPcNameBytes();

        int getSocVerison();

        boolean hasCompatible();

        boolean hasDiff();

        boolean hasMobileCode();

        boolean hasMobileName();

        boolean hasPcCode();

        boolean hasPcName();

        boolean hasSocVerison();
    }

    /**
     * Protobuf type {@code Proto.DeviceInfo}
     */
    public static final class DeviceInfo extends GeneratedMessage implements DeviceInfoOrBuilder {
        public static final int DEFPATH_FIELD_NUMBER = 5;
        public static final int DISPLAYHEIGHT_FIELD_NUMBER = 3;
        public static final int DISPLAYWIDTH_FIELD_NUMBER = 2;
        public static final int ROOTED_FIELD_NUMBER = 1;
        public static final int SDPATH_FIELD_NUMBER = 4;
        public static final int SEPARATOR_FIELD_NUMBER = 6;
        public static final DeviceInfo defaultInstance;
        public static Parser<DeviceInfo> PARSER = new AbstractParser<DeviceInfo>() {
            public DeviceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DeviceInfo(input, extensionRegistry);
            }
        };
        public static final long serialVersionUID = 0;
        public int bitField0_;
        public Object defPath_;
        public int displayHeight_;
        public int displayWidth_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSerializedSize = -1;
        public boolean rooted_;
        public Object sdPath_;
        public Object separator_;
        public final UnknownFieldSet unknownFields;

        public static final class Builder extends GeneratedMessage.Builder<DeviceInfo.Builder> implements DeviceInfoOrBuilder {
            public int bitField0_;
            public Object defPath_;
            public int displayHeight_;
            public int displayWidth_;
            public boolean rooted_;
            public Object sdPath_;
            public Object separator_;

            public static DeviceInfo.Builder create() {
                return new DeviceInfo.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Proto.internal_static_Proto_DeviceInfo_descriptor;
            }

            public Builder() {
                this.sdPath_ = "";
                this.defPath_ = "";
                this.separator_ = "/";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.sdPath_ = "";
                this.defPath_ = "";
                this.separator_ = "/";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Proto.internal_static_Proto_DeviceInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(DeviceInfo.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                this.rooted_ = false;
                this.bitField0_ &= -2;
                this.displayWidth_ = 0;
                this.bitField0_ &= -3;
                this.displayHeight_ = 0;
                this.bitField0_ &= -5;
                this.sdPath_ = "";
                this.bitField0_ &= -9;
                this.defPath_ = "";
                this.bitField0_ &= -17;
                this.separator_ = "/";
                this.bitField0_ &= -33;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Proto.internal_static_Proto_DeviceInfo_descriptor;
            }

            public DeviceInfo getDefaultInstanceForType() {
                return DeviceInfo.getDefaultInstance();
            }

            public DeviceInfo build() {
                DeviceInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public DeviceInfo buildPartial() {
                DeviceInfo result = new DeviceInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.rooted_ = this.rooted_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.displayWidth_ = this.displayWidth_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.displayHeight_ = this.displayHeight_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.sdPath_ = this.sdPath_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.defPath_ = this.defPath_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.separator_ = this.separator_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof DeviceInfo) {
                    return mergeFrom((DeviceInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DeviceInfo other) {
                if (other == DeviceInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRooted()) {
                    setRooted(other.getRooted());
                }
                if (other.hasDisplayWidth()) {
                    setDisplayWidth(other.getDisplayWidth());
                }
                if (other.hasDisplayHeight()) {
                    setDisplayHeight(other.getDisplayHeight());
                }
                if (other.hasSdPath()) {
                    this.bitField0_ |= 8;
                    this.sdPath_ = other.sdPath_;
                    onChanged();
                }
                if (other.hasDefPath()) {
                    this.bitField0_ |= 16;
                    this.defPath_ = other.defPath_;
                    onChanged();
                }
                if (other.hasSeparator()) {
                    this.bitField0_ |= 32;
                    this.separator_ = other.separator_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DeviceInfo parsedMessage = null;
                try {
                    parsedMessage = DeviceInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DeviceInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasRooted() {
                return (this.bitField0_ & 1) == 1;
            }

            public boolean getRooted() {
                return this.rooted_;
            }

            public Builder setRooted(boolean value) {
                this.bitField0_ |= 1;
                this.rooted_ = value;
                onChanged();
                return this;
            }

            public Builder clearRooted() {
                this.bitField0_ &= -2;
                this.rooted_ = false;
                onChanged();
                return this;
            }

            public boolean hasDisplayWidth() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getDisplayWidth() {
                return this.displayWidth_;
            }

            public Builder setDisplayWidth(int value) {
                this.bitField0_ |= 2;
                this.displayWidth_ = value;
                onChanged();
                return this;
            }

            public Builder clearDisplayWidth() {
                this.bitField0_ &= -3;
                this.displayWidth_ = 0;
                onChanged();
                return this;
            }

            public boolean hasDisplayHeight() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getDisplayHeight() {
                return this.displayHeight_;
            }

            public Builder setDisplayHeight(int value) {
                this.bitField0_ |= 4;
                this.displayHeight_ = value;
                onChanged();
                return this;
            }

            public Builder clearDisplayHeight() {
                this.bitField0_ &= -5;
                this.displayHeight_ = 0;
                onChanged();
                return this;
            }

            public boolean hasSdPath() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getSdPath() {
                Object ref = this.sdPath_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.sdPath_ = s;
                return s;
            }

            public ByteString getSdPathBytes() {
                Object ref = this.sdPath_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sdPath_ = b;
                return b;
            }

            public Builder setSdPath(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.sdPath_ = value;
                onChanged();
                return this;
            }

            public Builder clearSdPath() {
                this.bitField0_ &= -9;
                this.sdPath_ = DeviceInfo.getDefaultInstance().getSdPath();
                onChanged();
                return this;
            }

            public Builder setSdPathBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.sdPath_ = value;
                onChanged();
                return this;
            }

            public boolean hasDefPath() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getDefPath() {
                Object ref = this.defPath_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.defPath_ = s;
                return s;
            }

            public ByteString getDefPathBytes() {
                Object ref = this.defPath_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.defPath_ = b;
                return b;
            }

            public Builder setDefPath(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.defPath_ = value;
                onChanged();
                return this;
            }

            public Builder clearDefPath() {
                this.bitField0_ &= -17;
                this.defPath_ = DeviceInfo.getDefaultInstance().getDefPath();
                onChanged();
                return this;
            }

            public Builder setDefPathBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.defPath_ = value;
                onChanged();
                return this;
            }

            public boolean hasSeparator() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getSeparator() {
                Object ref = this.separator_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.separator_ = s;
                return s;
            }

            public ByteString getSeparatorBytes() {
                Object ref = this.separator_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.separator_ = b;
                return b;
            }

            public Builder setSeparator(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.separator_ = value;
                onChanged();
                return this;
            }

            public Builder clearSeparator() {
                this.bitField0_ &= -33;
                this.separator_ = DeviceInfo.getDefaultInstance().getSeparator();
                onChanged();
                return this;
            }

            public Builder setSeparatorBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.separator_ = value;
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new DeviceInfo(true);
            defaultInstance.initFields();
        }

        public static DeviceInfo getDefaultInstance() {
            return defaultInstance;
        }

        public DeviceInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private DeviceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.rooted_ = input.readBool();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.displayWidth_ = input.readInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.displayHeight_ = input.readInt32();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.sdPath_ = input.readBytes();
                            break;
                        case 42:
                            this.bitField0_ |= 16;
                            this.defPath_ = input.readBytes();
                            break;
                        case 50:
                            this.bitField0_ |= 32;
                            this.separator_ = input.readBytes();
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Proto.internal_static_Proto_DeviceInfo_descriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Proto.internal_static_Proto_DeviceInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(DeviceInfo.class, Builder.class);
        }

        public Parser<DeviceInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasRooted() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean getRooted() {
            return this.rooted_;
        }

        public boolean hasDisplayWidth() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getDisplayWidth() {
            return this.displayWidth_;
        }

        public boolean hasDisplayHeight() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getDisplayHeight() {
            return this.displayHeight_;
        }

        public boolean hasSdPath() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getSdPath() {
            Object ref = this.sdPath_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.sdPath_ = s;
            return s;
        }

        public ByteString getSdPathBytes() {
            Object ref = this.sdPath_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sdPath_ = b;
            return b;
        }

        public boolean hasDefPath() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getDefPath() {
            Object ref = this.defPath_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.defPath_ = s;
            return s;
        }

        public ByteString getDefPathBytes() {
            Object ref = this.defPath_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.defPath_ = b;
            return b;
        }

        public boolean hasSeparator() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getSeparator() {
            Object ref = this.separator_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.separator_ = s;
            return s;
        }

        public ByteString getSeparatorBytes() {
            Object ref = this.separator_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.separator_ = b;
            return b;
        }

        private void initFields() {
            this.rooted_ = false;
            this.displayWidth_ = 0;
            this.displayHeight_ = 0;
            this.sdPath_ = "";
            this.defPath_ = "";
            this.separator_ = "/";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                return isInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBool(1, this.rooted_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.displayWidth_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.displayHeight_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getSdPathBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getDefPathBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getSeparatorBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = CodedOutputStream.computeBoolSize(1, this.rooted_) + 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.displayWidth_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.displayHeight_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getSdPathBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getDefPathBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, getSeparatorBytes());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static DeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static DeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static DeviceInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static DeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(DeviceInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        private DeviceInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        public DeviceInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
    }

    /**
     * Protobuf type {@code Proto.File}
     */
    public static final class File extends GeneratedMessage implements FileOrBuilder {
        public static final int FILEDATA_FIELD_NUMBER = 2;
        public static final int FILENAME_FIELD_NUMBER = 1;
        public static final int FILESIZE_FIELD_NUMBER = 3;
        public static final int SRCFILEPATH_FIELD_NUMBER = 4;
        public static final File defaultInstance;
        public static Parser<File> PARSER = new AbstractParser<File>() {
            public File parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new File(input, extensionRegistry);
            }
        };
        public static final long serialVersionUID = 0;
        public int bitField0_;
        public ByteString fileData_;
        public Object fileName_;
        public long fileSize_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSerializedSize = -1;
        public Object srcFilePath_;
        public final UnknownFieldSet unknownFields;

        public static final class Builder extends GeneratedMessage.Builder<File.Builder> implements FileOrBuilder {
            public int bitField0_;
            public ByteString fileData_;
            public Object fileName_;
            public long fileSize_;
            public Object srcFilePath_;

            public static File.Builder create() {
                return new File.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Proto.internal_static_Proto_File_descriptor;
            }

            public Builder() {
                this.fileName_ = "temp.temp";
                this.fileData_ = ByteString.EMPTY;
                this.srcFilePath_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.fileName_ = "temp.temp";
                this.fileData_ = ByteString.EMPTY;
                this.srcFilePath_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Proto.internal_static_Proto_File_fieldAccessorTable.ensureFieldAccessorsInitialized(File.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                this.fileName_ = "temp.temp";
                this.bitField0_ &= -2;
                this.fileData_ = ByteString.EMPTY;
                this.bitField0_ &= -3;
                this.fileSize_ = 0;
                this.bitField0_ &= -5;
                this.srcFilePath_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Proto.internal_static_Proto_File_descriptor;
            }

            public File getDefaultInstanceForType() {
                return File.getDefaultInstance();
            }

            public File build() {
                File result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public File buildPartial() {
                File result = new File(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.fileName_ = this.fileName_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.fileData_ = this.fileData_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.fileSize_ = this.fileSize_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.srcFilePath_ = this.srcFilePath_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof File) {
                    return mergeFrom((File) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(File other) {
                if (other == File.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFileName()) {
                    this.bitField0_ |= 1;
                    this.fileName_ = other.fileName_;
                    onChanged();
                }
                if (other.hasFileData()) {
                    setFileData(other.getFileData());
                }
                if (other.hasFileSize()) {
                    setFileSize(other.getFileSize());
                }
                if (other.hasSrcFilePath()) {
                    this.bitField0_ |= 8;
                    this.srcFilePath_ = other.srcFilePath_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                File parsedMessage = null;
                try {
                    parsedMessage = File.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (File) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasFileName() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getFileName() {
                Object ref = this.fileName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.fileName_ = s;
                return s;
            }

            public ByteString getFileNameBytes() {
                Object ref = this.fileName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.fileName_ = b;
                return b;
            }

            public Builder setFileName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.fileName_ = value;
                onChanged();
                return this;
            }

            public Builder clearFileName() {
                this.bitField0_ &= -2;
                this.fileName_ = File.getDefaultInstance().getFileName();
                onChanged();
                return this;
            }

            public Builder setFileNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.fileName_ = value;
                onChanged();
                return this;
            }

            public boolean hasFileData() {
                return (this.bitField0_ & 2) == 2;
            }

            public ByteString getFileData() {
                return this.fileData_;
            }

            public Builder setFileData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.fileData_ = value;
                onChanged();
                return this;
            }

            public Builder clearFileData() {
                this.bitField0_ &= -3;
                this.fileData_ = File.getDefaultInstance().getFileData();
                onChanged();
                return this;
            }

            public boolean hasFileSize() {
                return (this.bitField0_ & 4) == 4;
            }

            public long getFileSize() {
                return this.fileSize_;
            }

            public Builder setFileSize(long value) {
                this.bitField0_ |= 4;
                this.fileSize_ = value;
                onChanged();
                return this;
            }

            public Builder clearFileSize() {
                this.bitField0_ &= -5;
                this.fileSize_ = 0;
                onChanged();
                return this;
            }

            public boolean hasSrcFilePath() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getSrcFilePath() {
                Object ref = this.srcFilePath_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.srcFilePath_ = s;
                return s;
            }

            public ByteString getSrcFilePathBytes() {
                Object ref = this.srcFilePath_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.srcFilePath_ = b;
                return b;
            }

            public Builder setSrcFilePath(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.srcFilePath_ = value;
                onChanged();
                return this;
            }

            public Builder clearSrcFilePath() {
                this.bitField0_ &= -9;
                this.srcFilePath_ = File.getDefaultInstance().getSrcFilePath();
                onChanged();
                return this;
            }

            public Builder setSrcFilePathBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.srcFilePath_ = value;
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new File(true);
            defaultInstance.initFields();
        }

        public static File getDefaultInstance() {
            return defaultInstance;
        }

        public File getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private File(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            this.fileName_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.fileData_ = input.readBytes();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.fileSize_ = input.readUInt64();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.srcFilePath_ = input.readBytes();
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Proto.internal_static_Proto_File_descriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Proto.internal_static_Proto_File_fieldAccessorTable.ensureFieldAccessorsInitialized(File.class, Builder.class);
        }

        public Parser<File> getParserForType() {
            return PARSER;
        }

        public boolean hasFileName() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getFileName() {
            Object ref = this.fileName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.fileName_ = s;
            return s;
        }

        public ByteString getFileNameBytes() {
            Object ref = this.fileName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.fileName_ = b;
            return b;
        }

        public boolean hasFileData() {
            return (this.bitField0_ & 2) == 2;
        }

        public ByteString getFileData() {
            return this.fileData_;
        }

        public boolean hasFileSize() {
            return (this.bitField0_ & 4) == 4;
        }

        public long getFileSize() {
            return this.fileSize_;
        }

        public boolean hasSrcFilePath() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getSrcFilePath() {
            Object ref = this.srcFilePath_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.srcFilePath_ = s;
            return s;
        }

        public ByteString getSrcFilePathBytes() {
            Object ref = this.srcFilePath_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.srcFilePath_ = b;
            return b;
        }

        private void initFields() {
            this.fileName_ = "temp.temp";
            this.fileData_ = ByteString.EMPTY;
            this.fileSize_ = 0;
            this.srcFilePath_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                return isInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getFileNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.fileData_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt64(3, this.fileSize_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getSrcFilePathBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = CodedOutputStream.computeBytesSize(1, getFileNameBytes()) + 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.fileData_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt64Size(3, this.fileSize_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getSrcFilePathBytes());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static File parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static File parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static File parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static File parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static File parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static File parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static File parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static File parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static File parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static File parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(File prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        private File(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        public File(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
    }

    /**
     * Protobuf type {@code Proto.VersionInfo}
     */
    public static final class VersionInfo extends GeneratedMessage implements VersionInfoOrBuilder {
        public static final int COMPATIBLE_FIELD_NUMBER = 6;
        public static final int DIFF_FIELD_NUMBER = 7;
        public static final int MOBILECODE_FIELD_NUMBER = 3;
        public static final int MOBILENAME_FIELD_NUMBER = 4;
        public static final int PCCODE_FIELD_NUMBER = 1;
        public static final int PCNAME_FIELD_NUMBER = 2;
        public static final int SOCVERISON_FIELD_NUMBER = 5;
        public static final VersionInfo defaultInstance;
        public static Parser<VersionInfo> PARSER = new AbstractParser<VersionInfo>() {
            public VersionInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new VersionInfo(input, extensionRegistry);
            }
        };
        public static final long serialVersionUID = 0;
        public int bitField0_;
        public boolean compatible_;
        public int diff_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSerializedSize = -1;
        public int mobileCode_;
        public Object mobileName_;
        public int pcCode_;
        public Object pcName_;
        public int socVerison_;
        public final UnknownFieldSet unknownFields;

        public static final class Builder extends GeneratedMessage.Builder<VersionInfo.Builder> implements VersionInfoOrBuilder {
            public int bitField0_;
            public boolean compatible_;
            public int diff_;
            public int mobileCode_;
            public Object mobileName_;
            public int pcCode_;
            public Object pcName_;
            public int socVerison_;

            public static VersionInfo.Builder create() {
                return new VersionInfo.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Proto.internal_static_Proto_VersionInfo_descriptor;
            }

            public Builder() {
                this.pcName_ = "";
                this.mobileName_ = "";
                this.compatible_ = true;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.pcName_ = "";
                this.mobileName_ = "";
                this.compatible_ = true;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Proto.internal_static_Proto_VersionInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(VersionInfo.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                this.pcCode_ = 0;
                this.bitField0_ &= -2;
                this.pcName_ = "";
                this.bitField0_ &= -3;
                this.mobileCode_ = 0;
                this.bitField0_ &= -5;
                this.mobileName_ = "";
                this.bitField0_ &= -9;
                this.socVerison_ = 0;
                this.bitField0_ &= -17;
                this.compatible_ = true;
                this.bitField0_ &= -33;
                this.diff_ = 0;
                this.bitField0_ &= -65;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Proto.internal_static_Proto_VersionInfo_descriptor;
            }

            public VersionInfo getDefaultInstanceForType() {
                return VersionInfo.getDefaultInstance();
            }

            public VersionInfo build() {
                VersionInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public VersionInfo buildPartial() {
                VersionInfo result = new VersionInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.pcCode_ = this.pcCode_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.pcName_ = this.pcName_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.mobileCode_ = this.mobileCode_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.mobileName_ = this.mobileName_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.socVerison_ = this.socVerison_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.compatible_ = this.compatible_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.diff_ = this.diff_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof VersionInfo) {
                    return mergeFrom((VersionInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(VersionInfo other) {
                if (other == VersionInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPcCode()) {
                    setPcCode(other.getPcCode());
                }
                if (other.hasPcName()) {
                    this.bitField0_ |= 2;
                    this.pcName_ = other.pcName_;
                    onChanged();
                }
                if (other.hasMobileCode()) {
                    setMobileCode(other.getMobileCode());
                }
                if (other.hasMobileName()) {
                    this.bitField0_ |= 8;
                    this.mobileName_ = other.mobileName_;
                    onChanged();
                }
                if (other.hasSocVerison()) {
                    setSocVerison(other.getSocVerison());
                }
                if (other.hasCompatible()) {
                    setCompatible(other.getCompatible());
                }
                if (other.hasDiff()) {
                    setDiff(other.getDiff());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                VersionInfo parsedMessage = null;
                try {
                    parsedMessage = VersionInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VersionInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasPcCode() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getPcCode() {
                return this.pcCode_;
            }

            public Builder setPcCode(int value) {
                this.bitField0_ |= 1;
                this.pcCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearPcCode() {
                this.bitField0_ &= -2;
                this.pcCode_ = 0;
                onChanged();
                return this;
            }

            public boolean hasPcName() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getPcName() {
                Object ref = this.pcName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.pcName_ = s;
                return s;
            }

            public ByteString getPcNameBytes() {
                Object ref = this.pcName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pcName_ = b;
                return b;
            }

            public Builder setPcName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.pcName_ = value;
                onChanged();
                return this;
            }

            public Builder clearPcName() {
                this.bitField0_ &= -3;
                this.pcName_ = VersionInfo.getDefaultInstance().getPcName();
                onChanged();
                return this;
            }

            public Builder setPcNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.pcName_ = value;
                onChanged();
                return this;
            }

            public boolean hasMobileCode() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getMobileCode() {
                return this.mobileCode_;
            }

            public Builder setMobileCode(int value) {
                this.bitField0_ |= 4;
                this.mobileCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearMobileCode() {
                this.bitField0_ &= -5;
                this.mobileCode_ = 0;
                onChanged();
                return this;
            }

            public boolean hasMobileName() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getMobileName() {
                Object ref = this.mobileName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.mobileName_ = s;
                return s;
            }

            public ByteString getMobileNameBytes() {
                Object ref = this.mobileName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.mobileName_ = b;
                return b;
            }

            public Builder setMobileName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.mobileName_ = value;
                onChanged();
                return this;
            }

            public Builder clearMobileName() {
                this.bitField0_ &= -9;
                this.mobileName_ = VersionInfo.getDefaultInstance().getMobileName();
                onChanged();
                return this;
            }

            public Builder setMobileNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.mobileName_ = value;
                onChanged();
                return this;
            }

            public boolean hasSocVerison() {
                return (this.bitField0_ & 16) == 16;
            }

            public int getSocVerison() {
                return this.socVerison_;
            }

            public Builder setSocVerison(int value) {
                this.bitField0_ |= 16;
                this.socVerison_ = value;
                onChanged();
                return this;
            }

            public Builder clearSocVerison() {
                this.bitField0_ &= -17;
                this.socVerison_ = 0;
                onChanged();
                return this;
            }

            public boolean hasCompatible() {
                return (this.bitField0_ & 32) == 32;
            }

            public boolean getCompatible() {
                return this.compatible_;
            }

            public Builder setCompatible(boolean value) {
                this.bitField0_ |= 32;
                this.compatible_ = value;
                onChanged();
                return this;
            }

            public Builder clearCompatible() {
                this.bitField0_ &= -33;
                this.compatible_ = true;
                onChanged();
                return this;
            }

            public boolean hasDiff() {
                return (this.bitField0_ & 64) == 64;
            }

            public int getDiff() {
                return this.diff_;
            }

            public Builder setDiff(int value) {
                this.bitField0_ |= 64;
                this.diff_ = value;
                onChanged();
                return this;
            }

            public Builder clearDiff() {
                this.bitField0_ &= -65;
                this.diff_ = 0;
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new VersionInfo(true);
            defaultInstance.initFields();
        }

        public static VersionInfo getDefaultInstance() {
            return defaultInstance;
        }

        public VersionInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private VersionInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.pcCode_ = input.readInt32();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.pcName_ = input.readBytes();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.mobileCode_ = input.readInt32();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.mobileName_ = input.readBytes();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.socVerison_ = input.readInt32();
                            break;
                        case 48:
                            this.bitField0_ |= 32;
                            this.compatible_ = input.readBool();
                            break;
                        case 56:
                            this.bitField0_ |= 64;
                            this.diff_ = input.readInt32();
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Proto.internal_static_Proto_VersionInfo_descriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Proto.internal_static_Proto_VersionInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(VersionInfo.class, Builder.class);
        }

        public Parser<VersionInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasPcCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getPcCode() {
            return this.pcCode_;
        }

        public boolean hasPcName() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getPcName() {
            Object ref = this.pcName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.pcName_ = s;
            return s;
        }

        public ByteString getPcNameBytes() {
            Object ref = this.pcName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pcName_ = b;
            return b;
        }

        public boolean hasMobileCode() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getMobileCode() {
            return this.mobileCode_;
        }

        public boolean hasMobileName() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getMobileName() {
            Object ref = this.mobileName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.mobileName_ = s;
            return s;
        }

        public ByteString getMobileNameBytes() {
            Object ref = this.mobileName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.mobileName_ = b;
            return b;
        }

        public boolean hasSocVerison() {
            return (this.bitField0_ & 16) == 16;
        }

        public int getSocVerison() {
            return this.socVerison_;
        }

        public boolean hasCompatible() {
            return (this.bitField0_ & 32) == 32;
        }

        public boolean getCompatible() {
            return this.compatible_;
        }

        public boolean hasDiff() {
            return (this.bitField0_ & 64) == 64;
        }

        public int getDiff() {
            return this.diff_;
        }

        private void initFields() {
            this.pcCode_ = 0;
            this.pcName_ = "";
            this.mobileCode_ = 0;
            this.mobileName_ = "";
            this.socVerison_ = 0;
            this.compatible_ = true;
            this.diff_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                return isInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.pcCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getPcNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.mobileCode_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getMobileNameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.socVerison_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBool(6, this.compatible_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt32(7, this.diff_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = CodedOutputStream.computeInt32Size(1, this.pcCode_) + 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getPcNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.mobileCode_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getMobileNameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeInt32Size(5, this.socVerison_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBoolSize(6, this.compatible_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeInt32Size(7, this.diff_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static VersionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VersionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VersionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VersionInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VersionInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static VersionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static VersionInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static VersionInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static VersionInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static VersionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(VersionInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        private VersionInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        public VersionInfo(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
    }

    /**
     * Protobuf type {@code Proto.Message}
     */
    public static final class Message extends GeneratedMessage implements MessageOrBuilder {
        public static final int ACTION_FIELD_NUMBER = 1;
        public static final int DEVICEINFO_FIELD_NUMBER = 9;
        public static final int ERRORCODE_FIELD_NUMBER = 7;
        public static final int FILEDATA_FIELD_NUMBER = 6;
        public static final int FILE_FIELD_NUMBER = 5;
        public static final int INFO_FIELD_NUMBER = 3;
        public static final int STATE_FIELD_NUMBER = 2;
        public static final int STRLIST_FIELD_NUMBER = 4;
        public static final int VERSIONINFO_FIELD_NUMBER = 8;
        public static final Message defaultInstance;
        public static Parser<Message> PARSER = new AbstractParser<Message>() {
            public Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Message(input, extensionRegistry);
            }
        };
        public static final long serialVersionUID = 0;
        public ActionType action_;
        public int bitField0_;
        public DeviceInfo deviceInfo_;
        public ErrorCode errorCode_;
        public ByteString fileData_;
        public List<File> file_;
        public Object info_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSerializedSize = -1;
        public State state_;
        public LazyStringList strList_;
        public VersionInfo versionInfo_;
        public final UnknownFieldSet unknownFields;

        public static final class Builder extends GeneratedMessage.Builder<Message.Builder> implements MessageOrBuilder {
            public ActionType action_;
            public int bitField0_;
            public SingleFieldBuilder<DeviceInfo, DeviceInfo.Builder, DeviceInfoOrBuilder> deviceInfoBuilder_;
            public DeviceInfo deviceInfo_;
            public ErrorCode errorCode_;
            public ByteString fileData_;
            public RepeatedFieldBuilder<File, File.Builder, FileOrBuilder> fileBuilder_;
            public List<File> file_;
            public Object info_;
            public State state_;
            public LazyStringList strList_;
            public SingleFieldBuilder<VersionInfo, VersionInfo.Builder, VersionInfoOrBuilder> versionInfoBuilder_;
            public VersionInfo versionInfo_;

            public static Message.Builder create() {
                return new Message.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Proto.internal_static_Proto_Message_descriptor;
            }

            public Builder() {
                this.action_ = ActionType.DEFAULT;
                this.state_ = State.ASK;
                this.info_ = "";
                this.strList_ = LazyStringArrayList.EMPTY;
                this.file_ = Collections.emptyList();
                this.fileData_ = ByteString.EMPTY;
                this.errorCode_ = ErrorCode.NO_ERR;
                this.versionInfo_ = VersionInfo.getDefaultInstance();
                this.deviceInfo_ = DeviceInfo.getDefaultInstance();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.action_ = ActionType.DEFAULT;
                this.state_ = State.ASK;
                this.info_ = "";
                this.strList_ = LazyStringArrayList.EMPTY;
                this.file_ = Collections.emptyList();
                this.fileData_ = ByteString.EMPTY;
                this.errorCode_ = ErrorCode.NO_ERR;
                this.versionInfo_ = VersionInfo.getDefaultInstance();
                this.deviceInfo_ = DeviceInfo.getDefaultInstance();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getFileFieldBuilder();
                    getVersionInfoFieldBuilder();
                    getDeviceInfoFieldBuilder();
                }
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Proto.internal_static_Proto_Message_fieldAccessorTable.ensureFieldAccessorsInitialized(Message.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                this.action_ = ActionType.DEFAULT;
                this.bitField0_ &= -2;
                this.state_ = State.ASK;
                this.bitField0_ &= -3;
                this.info_ = "";
                this.bitField0_ &= -5;
                this.strList_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -9;
                if (this.fileBuilder_ == null) {
                    this.file_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                } else {
                    this.fileBuilder_.clear();
                }
                this.fileData_ = ByteString.EMPTY;
                this.bitField0_ &= -33;
                this.errorCode_ = ErrorCode.NO_ERR;
                this.bitField0_ &= -65;
                if (this.versionInfoBuilder_ == null) {
                    this.versionInfo_ = VersionInfo.getDefaultInstance();
                } else {
                    this.versionInfoBuilder_.clear();
                }
                this.bitField0_ &= -129;
                if (this.deviceInfoBuilder_ == null) {
                    this.deviceInfo_ = DeviceInfo.getDefaultInstance();
                } else {
                    this.deviceInfoBuilder_.clear();
                }
                this.bitField0_ &= -257;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Proto.internal_static_Proto_Message_descriptor;
            }

            public Message getDefaultInstanceForType() {
                return Message.getDefaultInstance();
            }

            public Message build() {
                Message result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public Message buildPartial() {
                int i = 1;
                Message result = new Message(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 1) {
                    i = 0;
                }
                to_bitField0_ = 0 | i;
                result.action_ = this.action_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.state_ = this.state_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.info_ = this.info_;
                if ((this.bitField0_ & 8) == 8) {
                    this.strList_ = new UnmodifiableLazyStringList(this.strList_);
                    this.bitField0_ &= -9;
                }
                result.strList_ = this.strList_;
                if (this.fileBuilder_ == null) {
                    if ((this.bitField0_ & 16) == 16) {
                        this.file_ = Collections.unmodifiableList(this.file_);
                        this.bitField0_ &= -17;
                    }
                    result.file_ = this.file_;
                } else {
                    result.file_ = this.fileBuilder_.build();
                }
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 8;
                }
                result.fileData_ = this.fileData_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 16;
                }
                result.errorCode_ = this.errorCode_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 32;
                }
                if (this.versionInfoBuilder_ == null) {
                    result.versionInfo_ = this.versionInfo_;
                } else {
                    result.versionInfo_ = this.versionInfoBuilder_.build();
                }
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 64;
                }
                if (this.deviceInfoBuilder_ == null) {
                    result.deviceInfo_ = this.deviceInfo_;
                } else {
                    result.deviceInfo_ = this.deviceInfoBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof Message) {
                    return mergeFrom((Message) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Message other) {
                if (other == Message.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAction()) {
                    setAction(other.getAction());
                }
                if (other.hasState()) {
                    setState(other.getState());
                }
                if (other.hasInfo()) {
                    this.bitField0_ |= 4;
                    this.info_ = other.info_;
                    onChanged();
                }
                if (!other.strList_.isEmpty()) {
                    if (this.strList_.isEmpty()) {
                        this.strList_ = other.strList_;
                        this.bitField0_ &= -9;
                    } else {
                        ensureStrListIsMutable();
                        this.strList_.addAll(other.strList_);
                    }
                    onChanged();
                }
                if (this.fileBuilder_ == null) {
                    if (!other.file_.isEmpty()) {
                        if (this.file_.isEmpty()) {
                            this.file_ = other.file_;
                            this.bitField0_ &= -17;
                        } else {
                            ensureFileIsMutable();
                            this.file_.addAll(other.file_);
                        }
                        onChanged();
                    }
                } else if (!other.file_.isEmpty()) {
                    if (this.fileBuilder_.isEmpty()) {
                        this.fileBuilder_.dispose();
                        this.fileBuilder_ = null;
                        this.file_ = other.file_;
                        this.bitField0_ &= -17;
                        this.fileBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getFileFieldBuilder() : null;
                    } else {
                        this.fileBuilder_.addAllMessages(other.file_);
                    }
                }
                if (other.hasFileData()) {
                    setFileData(other.getFileData());
                }
                if (other.hasErrorCode()) {
                    setErrorCode(other.getErrorCode());
                }
                if (other.hasVersionInfo()) {
                    mergeVersionInfo(other.getVersionInfo());
                }
                if (other.hasDeviceInfo()) {
                    mergeDeviceInfo(other.getDeviceInfo());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Message parsedMessage = null;
                try {
                    parsedMessage = Message.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Message) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasAction() {
                return (this.bitField0_ & 1) == 1;
            }

            public ActionType getAction() {
                return this.action_;
            }

            public Builder setAction(ActionType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.action_ = value;
                onChanged();
                return this;
            }

            public Builder clearAction() {
                this.bitField0_ &= -2;
                this.action_ = ActionType.DEFAULT;
                onChanged();
                return this;
            }

            public boolean hasState() {
                return (this.bitField0_ & 2) == 2;
            }

            public State getState() {
                return this.state_;
            }

            public Builder setState(State value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.state_ = value;
                onChanged();
                return this;
            }

            public Builder clearState() {
                this.bitField0_ &= -3;
                this.state_ = State.ASK;
                onChanged();
                return this;
            }

            public boolean hasInfo() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getInfo() {
                Object ref = this.info_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.info_ = s;
                return s;
            }

            public ByteString getInfoBytes() {
                Object ref = this.info_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.info_ = b;
                return b;
            }

            public Builder setInfo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.info_ = value;
                onChanged();
                return this;
            }

            public Builder clearInfo() {
                this.bitField0_ &= -5;
                this.info_ = Message.getDefaultInstance().getInfo();
                onChanged();
                return this;
            }

            public Builder setInfoBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.info_ = value;
                onChanged();
                return this;
            }

            private void ensureStrListIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.strList_ = new LazyStringArrayList(this.strList_);
                    this.bitField0_ |= 8;
                }
            }

            public List<String> getStrListList() {
                return Collections.unmodifiableList(this.strList_);
            }

            public int getStrListCount() {
                return this.strList_.size();
            }

            public String getStrList(int index) {
                return this.strList_.get(index);
            }

            public ByteString getStrListBytes(int index) {
                return this.strList_.getByteString(index);
            }

            public Builder setStrList(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStrListIsMutable();
                this.strList_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addStrList(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStrListIsMutable();
                this.strList_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllStrList(Iterable<String> values) {
                ensureStrListIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.strList_);
                onChanged();
                return this;
            }

            public Builder clearStrList() {
                this.strList_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -9;
                onChanged();
                return this;
            }

            public Builder addStrListBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStrListIsMutable();
                this.strList_.add(value);
                onChanged();
                return this;
            }

            private void ensureFileIsMutable() {
                if ((this.bitField0_ & 16) != 16) {
                    this.file_ = new ArrayList<>(this.file_);
                    this.bitField0_ |= 16;
                }
            }

            public List<File> getFileList() {
                if (this.fileBuilder_ == null) {
                    return Collections.unmodifiableList(this.file_);
                }
                return this.fileBuilder_.getMessageList();
            }

            public int getFileCount() {
                if (this.fileBuilder_ == null) {
                    return this.file_.size();
                }
                return this.fileBuilder_.getCount();
            }

            public File getFile(int index) {
                if (this.fileBuilder_ == null) {
                    return this.file_.get(index);
                }
                return this.fileBuilder_.getMessage(index);
            }

            public Builder setFile(int index, File value) {
                if (this.fileBuilder_ != null) {
                    this.fileBuilder_.setMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureFileIsMutable();
                    this.file_.set(index, value);
                    onChanged();
                }
                return this;
            }

            public Builder setFile(int index, File.Builder builderForValue) {
                if (this.fileBuilder_ == null) {
                    ensureFileIsMutable();
                    this.file_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.fileBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addFile(File value) {
                if (this.fileBuilder_ != null) {
                    this.fileBuilder_.addMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureFileIsMutable();
                    this.file_.add(value);
                    onChanged();
                }
                return this;
            }

            public Builder addFile(int index, File value) {
                if (this.fileBuilder_ != null) {
                    this.fileBuilder_.addMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureFileIsMutable();
                    this.file_.add(index, value);
                    onChanged();
                }
                return this;
            }

            public Builder addFile(File.Builder builderForValue) {
                if (this.fileBuilder_ == null) {
                    ensureFileIsMutable();
                    this.file_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.fileBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addFile(int index, File.Builder builderForValue) {
                if (this.fileBuilder_ == null) {
                    ensureFileIsMutable();
                    this.file_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.fileBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllFile(Iterable<? extends File> values) {
                if (this.fileBuilder_ == null) {
                    ensureFileIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.file_);
                    onChanged();
                } else {
                    this.fileBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearFile() {
                if (this.fileBuilder_ == null) {
                    this.file_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                    onChanged();
                } else {
                    this.fileBuilder_.clear();
                }
                return this;
            }

            public Builder removeFile(int index) {
                if (this.fileBuilder_ == null) {
                    ensureFileIsMutable();
                    this.file_.remove(index);
                    onChanged();
                } else {
                    this.fileBuilder_.remove(index);
                }
                return this;
            }

            public File.Builder getFileBuilder(int index) {
                return (File.Builder) getFileFieldBuilder().getBuilder(index);
            }

            public FileOrBuilder getFileOrBuilder(int index) {
                if (this.fileBuilder_ == null) {
                    return this.file_.get(index);
                }
                return this.fileBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends FileOrBuilder> getFileOrBuilderList() {
                if (this.fileBuilder_ != null) {
                    return this.fileBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.file_);
            }

            public File.Builder addFileBuilder() {
                return (File.Builder) getFileFieldBuilder().addBuilder(File.getDefaultInstance());
            }

            public File.Builder addFileBuilder(int index) {
                return (File.Builder) getFileFieldBuilder().addBuilder(index, File.getDefaultInstance());
            }

            public List<File.Builder> getFileBuilderList() {
                return getFileFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<File, File.Builder, FileOrBuilder> getFileFieldBuilder() {
                if (this.fileBuilder_ == null) {
                    this.fileBuilder_ = new RepeatedFieldBuilder<>(this.file_, (this.bitField0_ & 16) == 16, getParentForChildren(), isClean());
                    this.file_ = null;
                }
                return this.fileBuilder_;
            }

            public boolean hasFileData() {
                return (this.bitField0_ & 32) == 32;
            }

            public ByteString getFileData() {
                return this.fileData_;
            }

            public Builder setFileData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.fileData_ = value;
                onChanged();
                return this;
            }

            public Builder clearFileData() {
                this.bitField0_ &= -33;
                this.fileData_ = Message.getDefaultInstance().getFileData();
                onChanged();
                return this;
            }

            public boolean hasErrorCode() {
                return (this.bitField0_ & 64) == 64;
            }

            public ErrorCode getErrorCode() {
                return this.errorCode_;
            }

            public Builder setErrorCode(ErrorCode value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.errorCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearErrorCode() {
                this.bitField0_ &= -65;
                this.errorCode_ = ErrorCode.NO_ERR;
                onChanged();
                return this;
            }

            public boolean hasVersionInfo() {
                return (this.bitField0_ & 128) == 128;
            }

            public VersionInfo getVersionInfo() {
                if (this.versionInfoBuilder_ == null) {
                    return this.versionInfo_;
                }
                return this.versionInfoBuilder_.getMessage();
            }

            public Builder setVersionInfo(VersionInfo value) {
                if (this.versionInfoBuilder_ != null) {
                    this.versionInfoBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.versionInfo_ = value;
                    onChanged();
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder setVersionInfo(VersionInfo.Builder builderForValue) {
                if (this.versionInfoBuilder_ == null) {
                    this.versionInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    this.versionInfoBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder mergeVersionInfo(VersionInfo value) {
                if (this.versionInfoBuilder_ == null) {
                    if ((this.bitField0_ & 128) != 128 || this.versionInfo_ == VersionInfo.getDefaultInstance()) {
                        this.versionInfo_ = value;
                    } else {
                        this.versionInfo_ = VersionInfo.newBuilder(this.versionInfo_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.versionInfoBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder clearVersionInfo() {
                if (this.versionInfoBuilder_ == null) {
                    this.versionInfo_ = VersionInfo.getDefaultInstance();
                    onChanged();
                } else {
                    this.versionInfoBuilder_.clear();
                }
                this.bitField0_ &= -129;
                return this;
            }

            public VersionInfo.Builder getVersionInfoBuilder() {
                this.bitField0_ |= 128;
                onChanged();
                return (VersionInfo.Builder) getVersionInfoFieldBuilder().getBuilder();
            }

            public VersionInfoOrBuilder getVersionInfoOrBuilder() {
                if (this.versionInfoBuilder_ != null) {
                    return this.versionInfoBuilder_.getMessageOrBuilder();
                }
                return this.versionInfo_;
            }

            private SingleFieldBuilder<VersionInfo, VersionInfo.Builder, VersionInfoOrBuilder> getVersionInfoFieldBuilder() {
                if (this.versionInfoBuilder_ == null) {
                    this.versionInfoBuilder_ = new SingleFieldBuilder<>(this.versionInfo_, getParentForChildren(), isClean());
                    this.versionInfo_ = null;
                }
                return this.versionInfoBuilder_;
            }

            public boolean hasDeviceInfo() {
                return (this.bitField0_ & 256) == 256;
            }

            public DeviceInfo getDeviceInfo() {
                if (this.deviceInfoBuilder_ == null) {
                    return this.deviceInfo_;
                }
                return this.deviceInfoBuilder_.getMessage();
            }

            public Builder setDeviceInfo(DeviceInfo value) {
                if (this.deviceInfoBuilder_ != null) {
                    this.deviceInfoBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.deviceInfo_ = value;
                    onChanged();
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder setDeviceInfo(DeviceInfo.Builder builderForValue) {
                if (this.deviceInfoBuilder_ == null) {
                    this.deviceInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    this.deviceInfoBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder mergeDeviceInfo(DeviceInfo value) {
                if (this.deviceInfoBuilder_ == null) {
                    if ((this.bitField0_ & 256) != 256 || this.deviceInfo_ == DeviceInfo.getDefaultInstance()) {
                        this.deviceInfo_ = value;
                    } else {
                        this.deviceInfo_ = DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.deviceInfoBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder clearDeviceInfo() {
                if (this.deviceInfoBuilder_ == null) {
                    this.deviceInfo_ = DeviceInfo.getDefaultInstance();
                    onChanged();
                } else {
                    this.deviceInfoBuilder_.clear();
                }
                this.bitField0_ &= -257;
                return this;
            }

            public DeviceInfo.Builder getDeviceInfoBuilder() {
                this.bitField0_ |= 256;
                onChanged();
                return (DeviceInfo.Builder) getDeviceInfoFieldBuilder().getBuilder();
            }

            public DeviceInfoOrBuilder getDeviceInfoOrBuilder() {
                if (this.deviceInfoBuilder_ != null) {
                    return this.deviceInfoBuilder_.getMessageOrBuilder();
                }
                return this.deviceInfo_;
            }

            private SingleFieldBuilder<DeviceInfo, DeviceInfo.Builder, DeviceInfoOrBuilder> getDeviceInfoFieldBuilder() {
                if (this.deviceInfoBuilder_ == null) {
                    this.deviceInfoBuilder_ = new SingleFieldBuilder<>(this.deviceInfo_, getParentForChildren(), isClean());
                    this.deviceInfo_ = null;
                }
                return this.deviceInfoBuilder_;
            }
        }

        public enum ActionType implements ProtocolMessageEnum {
            GET_VERSION(0, 1),
            EXIT(1, 2),
            HEART_BEAT(2, 3),
            FIRST_MEET(3, 4),
            DEFAULT(4, 15),
            UPLOAD_FILE(5, 16),
            GET_FILE(6, 17),
            GET_PACKAGES(7, 18),
            ACTIVE_MQRUNNER(8, 19),
            RUN_SCRIPT(9, 32),
            PAUSE_SCRIPT(10, 33),
            RESUME_SCRIPT(11, 34),
            STOP_SCRIPT(12, 35),
            UI_PREVIEW(13, 36),
            RTD_PREVIEW(14, 37),
            START_RECORD(15, 40),
            STOP_RECORD(16, 41),
            DEBUG_SCRIPT(17, 42),
            DEBUG_MESSAGE(18, 43),
            PAUSE(19, 44),
            SCREEN_SHOT(20, 48),
            GET_UI_ELEMENT(21, 49),
            GET_UI_ELEMENT_WEBVIEW(22, 50),
            LOG(23, 57),
            SCAN(24, 80),
            WIFI_CONNECT(25, 81),
            HAS_ONE_CONNECT(26, 82),
            SHOW_MOBILE_SCRIPTS(27, 88),
            UPLOAD_SCRIPT(28, 89),
            DOWNLOAD_SCRIPT(29, 90),
            DELETE_SCRIPT(30, 91),
            REFRESH_PC_SCRIPT(31, 92),
            REFRESH_MOBILE_SCRIPT(32, 93),
            CANCEL_SYNC(33, 94),
            UPLOAD_SCRIPT_FINISH(34, 95),
            DOWNLOAD_SCRIPT_FINISH(35, 96),
            DELETE_SCRIPT_FINISH(36, 97),
            UPLOAD_OCRLIB(37, 98);
            
            public static final int ACTIVE_MQRUNNER_VALUE = 19;
            public static final int CANCEL_SYNC_VALUE = 94;
            public static final int DEBUG_MESSAGE_VALUE = 43;
            public static final int DEBUG_SCRIPT_VALUE = 42;
            public static final int DEFAULT_VALUE = 15;
            public static final int DELETE_SCRIPT_FINISH_VALUE = 97;
            public static final int DELETE_SCRIPT_VALUE = 91;
            public static final int DOWNLOAD_SCRIPT_FINISH_VALUE = 96;
            public static final int DOWNLOAD_SCRIPT_VALUE = 90;
            public static final int EXIT_VALUE = 2;
            public static final int FIRST_MEET_VALUE = 4;
            public static final int GET_FILE_VALUE = 17;
            public static final int GET_PACKAGES_VALUE = 18;
            public static final int GET_UI_ELEMENT_VALUE = 49;
            public static final int GET_UI_ELEMENT_WEBVIEW_VALUE = 50;
            public static final int GET_VERSION_VALUE = 1;
            public static final int HAS_ONE_CONNECT_VALUE = 82;
            public static final int HEART_BEAT_VALUE = 3;
            public static final int LOG_VALUE = 57;
            public static final int PAUSE_SCRIPT_VALUE = 33;
            public static final int PAUSE_VALUE = 44;
            public static final int REFRESH_MOBILE_SCRIPT_VALUE = 93;
            public static final int REFRESH_PC_SCRIPT_VALUE = 92;
            public static final int RESUME_SCRIPT_VALUE = 34;
            public static final int RTD_PREVIEW_VALUE = 37;
            public static final int RUN_SCRIPT_VALUE = 32;
            public static final int SCAN_VALUE = 80;
            public static final int SCREEN_SHOT_VALUE = 48;
            public static final int SHOW_MOBILE_SCRIPTS_VALUE = 88;
            public static final int START_RECORD_VALUE = 40;
            public static final int STOP_RECORD_VALUE = 41;
            public static final int STOP_SCRIPT_VALUE = 35;
            public static final int UI_PREVIEW_VALUE = 36;
            public static final int UPLOAD_FILE_VALUE = 16;
            public static final int UPLOAD_OCRLIB_VALUE = 98;
            public static final int UPLOAD_SCRIPT_FINISH_VALUE = 95;
            public static final int UPLOAD_SCRIPT_VALUE = 89;
            public static final int WIFI_CONNECT_VALUE = 81;
            public static com.google.protobuf.Internal.EnumLiteMap<ActionType> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<ActionType>() {
                public ActionType findValueByNumber(int number) {
                    return ActionType.valueOf(number);
                }
            };
            public static final ActionType[] VALUES = values();
            public final int index;
            public final int value;

            public static com.google.protobuf.Internal.EnumLiteMap<ActionType> internalGetValueMap() {
                return internalValueMap;
            }

            public final int getNumber() {
                return this.value;
            }

            public static ActionType valueOf(int value) {
                switch (value) {
                    case GET_VERSION_VALUE /*1*/:
                        return GET_VERSION;
                    case EXIT_VALUE /*2*/:
                        return EXIT;
                    case HEART_BEAT_VALUE /*3*/:
                        return HEART_BEAT;
                    case FIRST_MEET_VALUE /*4*/:
                        return FIRST_MEET;
                    case DEFAULT_VALUE /*15*/:
                        return DEFAULT;
                    case UPLOAD_FILE_VALUE /*16*/:
                        return UPLOAD_FILE;
                    case GET_FILE_VALUE /*17*/:
                        return GET_FILE;
                    case GET_PACKAGES_VALUE /*18*/:
                        return GET_PACKAGES;
                    case ACTIVE_MQRUNNER_VALUE /*19*/:
                        return ACTIVE_MQRUNNER;
                    case RUN_SCRIPT_VALUE /*32*/:
                        return RUN_SCRIPT;
                    case PAUSE_SCRIPT_VALUE /*33*/:
                        return PAUSE_SCRIPT;
                    case RESUME_SCRIPT_VALUE /*34*/:
                        return RESUME_SCRIPT;
                    case STOP_SCRIPT_VALUE /*35*/:
                        return STOP_SCRIPT;
                    case UI_PREVIEW_VALUE /*36*/:
                        return UI_PREVIEW;
                    case RTD_PREVIEW_VALUE /*37*/:
                        return RTD_PREVIEW;
                    case START_RECORD_VALUE /*40*/:
                        return START_RECORD;
                    case STOP_RECORD_VALUE /*41*/:
                        return STOP_RECORD;
                    case DEBUG_SCRIPT_VALUE /*42*/:
                        return DEBUG_SCRIPT;
                    case DEBUG_MESSAGE_VALUE /*43*/:
                        return DEBUG_MESSAGE;
                    case PAUSE_VALUE /*44*/:
                        return PAUSE;
                    case SCREEN_SHOT_VALUE /*48*/:
                        return SCREEN_SHOT;
                    case GET_UI_ELEMENT_VALUE /*49*/:
                        return GET_UI_ELEMENT;
                    case GET_UI_ELEMENT_WEBVIEW_VALUE /*50*/:
                        return GET_UI_ELEMENT_WEBVIEW;
                    case LOG_VALUE /*57*/:
                        return LOG;
                    case SCAN_VALUE /*80*/:
                        return SCAN;
                    case WIFI_CONNECT_VALUE /*81*/:
                        return WIFI_CONNECT;
                    case HAS_ONE_CONNECT_VALUE /*82*/:
                        return HAS_ONE_CONNECT;
                    case SHOW_MOBILE_SCRIPTS_VALUE /*88*/:
                        return SHOW_MOBILE_SCRIPTS;
                    case UPLOAD_SCRIPT_VALUE /*89*/:
                        return UPLOAD_SCRIPT;
                    case DOWNLOAD_SCRIPT_VALUE /*90*/:
                        return DOWNLOAD_SCRIPT;
                    case DELETE_SCRIPT_VALUE /*91*/:
                        return DELETE_SCRIPT;
                    case REFRESH_PC_SCRIPT_VALUE /*92*/:
                        return REFRESH_PC_SCRIPT;
                    case REFRESH_MOBILE_SCRIPT_VALUE /*93*/:
                        return REFRESH_MOBILE_SCRIPT;
                    case CANCEL_SYNC_VALUE /*94*/:
                        return CANCEL_SYNC;
                    case UPLOAD_SCRIPT_FINISH_VALUE /*95*/:
                        return UPLOAD_SCRIPT_FINISH;
                    case DOWNLOAD_SCRIPT_FINISH_VALUE /*96*/:
                        return DOWNLOAD_SCRIPT_FINISH;
                    case DELETE_SCRIPT_FINISH_VALUE /*97*/:
                        return DELETE_SCRIPT_FINISH;
                    case UPLOAD_OCRLIB_VALUE /*98*/:
                        return UPLOAD_OCRLIB;
                    default:
                        return null;
                }
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) Message.getDescriptor().getEnumTypes().get(0);
            }

            public static ActionType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private ActionType(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        public enum ErrorCode implements ProtocolMessageEnum {
            NO_ERR(0, 0),
            UNKNOWN(1, 1),
            SAVE_FILES(2, 11),
            HAS_SCRIPT_RUNNING(3, 12),
            NO_ROOT_ACCESS(4, 13),
            NOROOTPS(5, 14),
            MQRUNNER_NOT_START(6, 15),
            MQRUNNER_CRASH(7, 16);
            
            public static final int HAS_SCRIPT_RUNNING_VALUE = 12;
            public static final int MQRUNNER_CRASH_VALUE = 16;
            public static final int MQRUNNER_NOT_START_VALUE = 15;
            public static final int NOROOTPS_VALUE = 14;
            public static final int NO_ERR_VALUE = 0;
            public static final int NO_ROOT_ACCESS_VALUE = 13;
            public static final int SAVE_FILES_VALUE = 11;
            public static final int UNKNOWN_VALUE = 1;
            public static com.google.protobuf.Internal.EnumLiteMap<ErrorCode> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<ErrorCode>() {
                public ErrorCode findValueByNumber(int number) {
                    return ErrorCode.valueOf(number);
                }
            };
            public static final ErrorCode[] VALUES = values();
            public final int index;
            public final int value;

            public static com.google.protobuf.Internal.EnumLiteMap<ErrorCode> internalGetValueMap() {
                return internalValueMap;
            }

            public final int getNumber() {
                return this.value;
            }

            public static ErrorCode valueOf(int value) {
                switch (value) {
                    case NO_ERR_VALUE /*0*/:
                        return NO_ERR;
                    case UNKNOWN_VALUE /*1*/:
                        return UNKNOWN;
                    case SAVE_FILES_VALUE /*11*/:
                        return SAVE_FILES;
                    case HAS_SCRIPT_RUNNING_VALUE /*12*/:
                        return HAS_SCRIPT_RUNNING;
                    case NO_ROOT_ACCESS_VALUE /*13*/:
                        return NO_ROOT_ACCESS;
                    case NOROOTPS_VALUE /*14*/:
                        return NOROOTPS;
                    case MQRUNNER_NOT_START_VALUE /*15*/:
                        return MQRUNNER_NOT_START;
                    case MQRUNNER_CRASH_VALUE /*16*/:
                        return MQRUNNER_CRASH;
                    default:
                        return null;
                }
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) Message.getDescriptor().getEnumTypes().get(1);
            }

            public static ErrorCode valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private ErrorCode(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        public enum State implements ProtocolMessageEnum {
            ASK(0, 1),
            SUCCESS(1, 2),
            FAILED(2, 3),
            WAIT(3, 4);
            
            public static final int ASK_VALUE = 1;
            public static final int FAILED_VALUE = 3;
            public static final int SUCCESS_VALUE = 2;
            public static final int WAIT_VALUE = 4;
            public static com.google.protobuf.Internal.EnumLiteMap<State> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<State>() {
                public State findValueByNumber(int number) {
                    return State.valueOf(number);
                }
            };
            public static final State[] VALUES = values();
            public final int index;
            public final int value;

            public static com.google.protobuf.Internal.EnumLiteMap<State> internalGetValueMap() {
                return internalValueMap;
            }

            public final int getNumber() {
                return this.value;
            }

            public static State valueOf(int value) {
                switch (value) {
                    case ASK_VALUE /*1*/:
                        return ASK;
                    case SUCCESS_VALUE /*2*/:
                        return SUCCESS;
                    case FAILED_VALUE /*3*/:
                        return FAILED;
                    case WAIT_VALUE /*4*/:
                        return WAIT;
                    default:
                        return null;
                }
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) Message.getDescriptor().getEnumTypes().get(2);
            }

            public static State valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private State(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        static {
            defaultInstance = new Message(true);
            defaultInstance.initFields();
        }

        public static Message getDefaultInstance() {
            return defaultInstance;
        }

        public Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Message(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            int rawValue = input.readEnum();
                            ActionType value = ActionType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                                break;
                            } else {
                                this.bitField0_ |= 1;
                                this.action_ = value;
                                break;
                            }
                        case 16:
                            int rawValue2 = input.readEnum();
                            State value2 = State.valueOf(rawValue2);
                            if (value2 == null) {
                                unknownFields.mergeVarintField(2, rawValue2);
                                break;
                            } else {
                                this.bitField0_ |= 2;
                                this.state_ = value2;
                                break;
                            }
                        case 26:
                            this.bitField0_ |= 4;
                            this.info_ = input.readBytes();
                            break;
                        case 34:
                            if ((mutable_bitField0_ & 8) != 8) {
                                this.strList_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 8;
                            }
                            this.strList_.add(input.readBytes());
                            break;
                        case 42:
                            if ((mutable_bitField0_ & 16) != 16) {
                                this.file_ = new ArrayList<>();
                                mutable_bitField0_ |= 16;
                            }
                            this.file_.add(input.readMessage(File.PARSER, extensionRegistry));
                            break;
                        case 50:
                            this.bitField0_ |= 8;
                            this.fileData_ = input.readBytes();
                            break;
                        case 56:
                            int rawValue3 = input.readEnum();
                            ErrorCode value3 = ErrorCode.valueOf(rawValue3);
                            if (value3 == null) {
                                unknownFields.mergeVarintField(7, rawValue3);
                                break;
                            } else {
                                this.bitField0_ |= 16;
                                this.errorCode_ = value3;
                                break;
                            }
                        case 66:
                            VersionInfo.Builder subBuilder = null;
                            if ((this.bitField0_ & 32) == 32) {
                                subBuilder = this.versionInfo_.toBuilder();
                            }
                            this.versionInfo_ = input.readMessage(VersionInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.versionInfo_);
                                this.versionInfo_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 32;
                            break;
                        case 74:
                            DeviceInfo.Builder subBuilder2 = null;
                            if ((this.bitField0_ & 64) == 64) {
                                subBuilder2 = this.deviceInfo_.toBuilder();
                            }
                            this.deviceInfo_ = input.readMessage(DeviceInfo.PARSER, extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.deviceInfo_);
                                this.deviceInfo_ = subBuilder2.buildPartial();
                            }
                            this.bitField0_ |= 64;
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 8) == 8) {
                    this.strList_ = new UnmodifiableLazyStringList(this.strList_);
                }
                if ((mutable_bitField0_ & 16) == 16) {
                    this.file_ = Collections.unmodifiableList(this.file_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Proto.internal_static_Proto_Message_descriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Proto.internal_static_Proto_Message_fieldAccessorTable.ensureFieldAccessorsInitialized(Message.class, Builder.class);
        }

        public Parser<Message> getParserForType() {
            return PARSER;
        }

        public boolean hasAction() {
            return (this.bitField0_ & 1) == 1;
        }

        public ActionType getAction() {
            return this.action_;
        }

        public boolean hasState() {
            return (this.bitField0_ & 2) == 2;
        }

        public State getState() {
            return this.state_;
        }

        public boolean hasInfo() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getInfo() {
            Object ref = this.info_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.info_ = s;
            return s;
        }

        public ByteString getInfoBytes() {
            Object ref = this.info_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.info_ = b;
            return b;
        }

        public List<String> getStrListList() {
            return this.strList_;
        }

        public int getStrListCount() {
            return this.strList_.size();
        }

        public String getStrList(int index) {
            return this.strList_.get(index);
        }

        public ByteString getStrListBytes(int index) {
            return this.strList_.getByteString(index);
        }

        public List<File> getFileList() {
            return this.file_;
        }

        public List<? extends FileOrBuilder> getFileOrBuilderList() {
            return this.file_;
        }

        public int getFileCount() {
            return this.file_.size();
        }

        public File getFile(int index) {
            return this.file_.get(index);
        }

        public FileOrBuilder getFileOrBuilder(int index) {
            return this.file_.get(index);
        }

        public boolean hasFileData() {
            return (this.bitField0_ & 8) == 8;
        }

        public ByteString getFileData() {
            return this.fileData_;
        }

        public boolean hasErrorCode() {
            return (this.bitField0_ & 16) == 16;
        }

        public ErrorCode getErrorCode() {
            return this.errorCode_;
        }

        public boolean hasVersionInfo() {
            return (this.bitField0_ & 32) == 32;
        }

        public VersionInfo getVersionInfo() {
            return this.versionInfo_;
        }

        public VersionInfoOrBuilder getVersionInfoOrBuilder() {
            return this.versionInfo_;
        }

        public boolean hasDeviceInfo() {
            return (this.bitField0_ & 64) == 64;
        }

        public DeviceInfo getDeviceInfo() {
            return this.deviceInfo_;
        }

        public DeviceInfoOrBuilder getDeviceInfoOrBuilder() {
            return this.deviceInfo_;
        }

        private void initFields() {
            this.action_ = ActionType.DEFAULT;
            this.state_ = State.ASK;
            this.info_ = "";
            this.strList_ = LazyStringArrayList.EMPTY;
            this.file_ = Collections.emptyList();
            this.fileData_ = ByteString.EMPTY;
            this.errorCode_ = ErrorCode.NO_ERR;
            this.versionInfo_ = VersionInfo.getDefaultInstance();
            this.deviceInfo_ = DeviceInfo.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                return isInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.action_.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeEnum(2, this.state_.getNumber());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getInfoBytes());
            }
            for (int i = 0; i < this.strList_.size(); i++) {
                output.writeBytes(4, this.strList_.getByteString(i));
            }
            for (int i2 = 0; i2 < this.file_.size(); i2++) {
                output.writeMessage(5, this.file_.get(i2));
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(6, this.fileData_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeEnum(7, this.errorCode_.getNumber());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeMessage(8, this.versionInfo_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeMessage(9, this.deviceInfo_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = CodedOutputStream.computeEnumSize(1, this.action_.getNumber()) + 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeEnumSize(2, this.state_.getNumber());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getInfoBytes());
            }
            int dataSize = 0;
            for (int i = 0; i < this.strList_.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.strList_.getByteString(i));
            }
            size = (size + dataSize) + (getStrListList().size() * 1);
            for (int i2 = 0; i2 < this.file_.size(); i2++) {
                size += CodedOutputStream.computeMessageSize(5, this.file_.get(i2));
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(6, this.fileData_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeEnumSize(7, this.errorCode_.getNumber());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeMessageSize(8, this.versionInfo_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeMessageSize(9, this.deviceInfo_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Message parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Message parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Message parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Message parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Message parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Message parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Message parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Message parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Message parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Message prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        private Message(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        public Message(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static {
        String[] descriptorData = new String[]{"\n\u0012mobileanjian.proto\u0012\u0005Proto\"\\\n\u0004File\u0012\u001b\n\bfileName\u0018\u0001 \u0001(\t:\ttemp.temp\u0012\u0010\n\bfileData\u0018\u0002 \u0001(\f\u0012\u0010\n\bfileSize\u0018\u0003 \u0001(\u0004\u0012\u0013\n\u000bsrcFilePath\u0018\u0004 \u0001(\t\"\u00a1\u0001\n\u000bVersionInfo\u0012\u0011\n\u0006pcCode\u0018\u0001 \u0001(\u0005:\u00010\u0012\u0010\n\u0006pcName\u0018\u0002 \u0001(\t:\u0000\u0012\u0015\n\nmobileCode\u0018\u0003 \u0001(\u0005:\u00010\u0012\u0014\n\nmobileName\u0018\u0004 \u0001(\t:\u0000\u0012\u0015\n\nsocVerison\u0018\u0005 \u0001(\u0005:\u00010\u0012\u0018\n\ncompatible\u0018\u0006 \u0001(\b:\u0004true\u0012\u000f\n\u0004diff\u0018\u0007 \u0001(\u0005:\u00010\"\u0091\u0001\n\nDeviceInfo\u0012\u0015\n\u0006rooted\u0018\u0001 \u0001(\b:\u0005false\u0012\u0017\n\fdisplayWidth\u0018\u0002 \u0001(\u0005:\u00010\u0012\u0018\n\rdisplayHeight\u0018\u0003 \u0001(\u0005:\u00010\u0012\u0010\n\u0006sdPath\u0018\u0004 \u0001(\t:\u0000\u0012\u0011\n\u0007defPath\u0018\u0005 \u0001(\t:\u0000\u0012\u0014\n\tseparator\u0018\u0006 \u0001(\t:\u0001/\"\u00d6\t\n\u0007Message\u00122\n\u0006action\u0018\u0001 \u0001(\u000e2\u0019.Proto.Message.ActionType:\u0007DEFAULT\u0012(\n\u0005state\u0018\u0002 \u0001(\u000e2\u0014.Proto.Message.State:\u0003ASK\u0012\f\n\u0004info\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007strList\u0018\u0004 \u0003(\t\u0012\u0019\n\u0004file\u0018\u0005 \u0003(\u000b2\u000b.Proto.File\u0012\u0010\n\bfileData\u0018\u0006 \u0001(\f\u00123\n\terrorCode\u0018\u0007 \u0001(\u000e2\u0018.Proto.Message.ErrorCode:\u0006NO_ERR\u0012'\n\u000bversionInfo\u0018\b \u0001(\u000b2\u0012.Proto.VersionInfo\u0012%\n\ndeviceInfo\u0018\t \u0001(\u000b2\u0011.Proto.DeviceInfo\"\u00c9\u0005\n\nActionType\u0012\u000f\n\u000bGET_VERSION\u0010\u0001\u0012\b\n\u0004EXIT\u0010\u0002\u0012\u000e\n\nHEART_BEAT\u0010\u0003\u0012\u000e\n\nFIRST_MEET\u0010\u0004\u0012\u000b\n\u0007DEFAULT\u0010\u000f\u0012\u000f\n\u000bUPLOAD_FILE\u0010\u0010\u0012\f\n\bGET_FILE\u0010\u0011\u0012\u0010\n\fGET_PACKAGES\u0010\u0012\u0012\u0013\n\u000fACTIVE_MQRUNNER\u0010\u0013\u0012\u000e\n\nRUN_SCRIPT\u0010 \u0012\u0010\n\fPAUSE_SCRIPT\u0010!\u0012\u0011\n\rRESUME_SCRIPT\u0010\"\u0012\u000f\n\u000bSTOP_SCRIPT\u0010#\u0012\u000e\n\nUI_PREVIEW\u0010$\u0012\u000f\n\u000bRTD_PREVIEW\u0010%\u0012\u0010\n\fSTART_RECORD\u0010(\u0012\u000f\n\u000bSTOP_RECORD\u0010)\u0012\u0010\n\fDEBUG_SCRIPT\u0010*\u0012\u0011\n\rDEBUG_MESSAGE\u0010+\u0012\t\n\u0005PAUSE\u0010,\u0012\u000f\n\u000bSCREEN_SHOT\u00100\u0012\u0012\n\u000eGET_UI_ELEMENT\u00101\u0012\u001a\n\u0016GET_UI_ELEMENT_WEBVIEW\u00102\u0012\u0007\n\u0003LOG\u00109\u0012\b\n\u0004SCAN\u0010P\u0012\u0010\n\fWIFI_CONNECT\u0010Q\u0012\u0013\n\u000fHAS_ONE_CONNECT\u0010R\u0012\u0017\n\u0013SHOW_MOBILE_SCRIPTS\u0010X\u0012\u0011\n\rUPLOAD_SCRIPT\u0010Y\u0012\u0013\n\u000fDOWNLOAD_SCRIPT\u0010Z\u0012\u0011\n\rDELETE_SCRIPT\u0010[\u0012\u0015\n\u0011REFRESH_PC_SCRIPT\u0010\\\u0012\u0019\n\u0015REFRESH_MOBILE_SCRIPT\u0010]\u0012\u000f\n\u000bCANCEL_SYNC\u0010^\u0012\u0018\n\u0014UPLOAD_SCRIPT_FINISH\u0010_\u0012\u001a\n\u0016DOWNLOAD_SCRIPT_FINISH\u0010`\u0012\u0018\n\u0014DELETE_SCRIPT_FINISH\u0010a\u0012\u0011\n\rUPLOAD_OCRLIB\u0010b\"\u009a\u0001\n\tErrorCode\u0012\n\n\u0006NO_ERR\u0010\u0000\u0012\u000b\n\u0007UNKNOWN\u0010\u0001\u0012\u000e\n\nSAVE_FILES\u0010\u000b\u0012\u0016\n\u0012HAS_SCRIPT_RUNNING\u0010\f\u0012\u0012\n\u000eNO_ROOT_ACCESS\u0010\r\u0012\f\n\bNOROOTPS\u0010\u000e\u0012\u0016\n\u0012MQRUNNER_NOT_START\u0010\u000f\u0012\u0012\n\u000eMQRUNNER_CRASH\u0010\u0010\"3\n\u0005State\u0012\u0007\n\u0003ASK\u0010\u0001\u0012\u000b\n\u0007SUCCESS\u0010\u0002\u0012\n\n\u0006FAILED\u0010\u0003\u0012\b\n\u0004WAIT\u0010\u0004B/\n&com.cyjh.mobileanjian.connection.protoB\u0005Proto"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                Proto.descriptor = root;
                Proto.internal_static_Proto_File_descriptor = Proto.getDescriptor().getMessageTypes().get(0);
                Proto.internal_static_Proto_File_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Proto.internal_static_Proto_File_descriptor,
                        new String[]{"FileName", "FileData", "FileSize", "SrcFilePath"});
                Proto.internal_static_Proto_VersionInfo_descriptor = Proto.getDescriptor().getMessageTypes().get(1);
                Proto.internal_static_Proto_VersionInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Proto.internal_static_Proto_VersionInfo_descriptor,
                        new String[]{"PcCode", "PcName", "MobileCode", "MobileName", "SocVerison", "Compatible", "Diff"});
                Proto.internal_static_Proto_DeviceInfo_descriptor = Proto.getDescriptor().getMessageTypes().get(2);
                Proto.internal_static_Proto_DeviceInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Proto.internal_static_Proto_DeviceInfo_descriptor,
                        new String[]{"Rooted", "DisplayWidth", "DisplayHeight", "SdPath", "DefPath", "Separator"});
                Proto.internal_static_Proto_Message_descriptor = Proto.getDescriptor().getMessageTypes().get(3);
                Proto.internal_static_Proto_Message_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Proto.internal_static_Proto_Message_descriptor,
                        new String[]{"Action", "State", "Info", "StrList", "File", "FileData", "ErrorCode",
                                "VersionInfo", "DeviceInfo"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
