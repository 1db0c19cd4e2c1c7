/*
 * Defines the wire messages Message, File, VersionInfo and DeviceInfo, plus Message's three enums,
 * as protobuf classes on the GeneratedMessage runtime. The outer class's static block turns the
 * embedded serialized schema into a FileDescriptor and stores one descriptor and one reflection
 * accessor table per message type, and every message and builder reads those shared static fields.
 * A message cannot be changed once built: values come in through its Builder or through the
 * private parsing constructor that PARSER calls. They go out through writeTo, after
 * getSerializedSize has computed and cached the byte count. Message nests a repeated File, a
 * VersionInfo and a DeviceInfo, so parsing, sizing and merging a Message recurse into those types.
 */
package com.zalrezo.mobileanjian.connection.proto;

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

/**
 * Holder for the schema state. Reading any of these static fields from a nested class triggers
 * Proto's class initialization, which runs the static block below and assigns them before the read
 * completes.
 */
public final class Proto {
	    /**
	     * Descriptor and reflection accessor table for File. The assigner takes the descriptor
	     * from message-type index 0, and the accessor table pairs each descriptor field with the
	     * camel-case name that reflection resolves to methods such as getFileName and hasFileName.
	     */
	    public static Descriptors.Descriptor internal_static_Proto_File_descriptor;
	      public static
	        GeneratedMessage.FieldAccessorTable internal_static_Proto_File_fieldAccessorTable;
	      /**
	       * VersionInfo's descriptor and accessor table, taken from message-type index 1 by the
	       * assigner.
	       */
	      public static Descriptors.Descriptor internal_static_Proto_VersionInfo_descriptor;
	      public static
	        GeneratedMessage.FieldAccessorTable internal_static_Proto_VersionInfo_fieldAccessorTable;
	      /**
	       * DeviceInfo's descriptor and accessor table, taken from message-type index 2 by the
	       * assigner.
	       */
	      public static Descriptors.Descriptor internal_static_Proto_DeviceInfo_descriptor;
	      public static
	        GeneratedMessage.FieldAccessorTable internal_static_Proto_DeviceInfo_fieldAccessorTable;
	      /**
	       * Message's descriptor and accessor table, taken from message-type index 3.
	       * Message.getDescriptor and both getDescriptorForType variants return this field.
	       */
	      public static Descriptors.Descriptor internal_static_Proto_Message_descriptor;
	      public static
	        GeneratedMessage.FieldAccessorTable internal_static_Proto_Message_fieldAccessorTable;

	      /**
	       * Returns the file-level descriptor stored by the assigner. The assigner calls this
	       * method itself to look up the message types, which is why it must store the root before
	       * anything else.
	       */
	      public static Descriptors.FileDescriptor
	          getDescriptor() {
	        return descriptor;
	      }
	      /**
	       * Set once, inside assignDescriptors, while the static block below runs.
	       */
	      public static Descriptors.FileDescriptor descriptor;
	      static {
	        // Serialized schema split across several string literals that the library joins before
	        // parsing. It is not edited by hand, and any change to it must keep the message-type
	        // order that the get(0) to get(3) calls in the assigner rely on.
	        String[] descriptorData = {
	          "\n\022mobileanjian.proto\022\005Proto\"\\\n\004File\022\033\n\010f" +
	          "ileName\030\001 \001(\t:\ttemp.temp\022\020\n\010fileData\030\002 \001" +
	          "(\014\022\020\n\010fileSize\030\003 \001(\004\022\023\n\013srcFilePath\030\004 \001(" +
	          "\t\"\241\001\n\013VersionInfo\022\021\n\006pcCode\030\001 \001(\005:\0010\022\020\n" +
	          "\006pcName\030\002 \001(\t:\000\022\025\n\nmobileCode\030\003 \001(\005:\0010\022\024" +
	          "\n\nmobileName\030\004 \001(\t:\000\022\025\n\nsocVerison\030\005 \001(\005" +
	          ":\0010\022\030\n\ncompatible\030\006 \001(\010:\004true\022\017\n\004diff\030\007 " +
	          "\001(\005:\0010\"\221\001\n\nDeviceInfo\022\025\n\006rooted\030\001 \001(\010:\005f" +
	          "alse\022\027\n\014displayWidth\030\002 \001(\005:\0010\022\030\n\rdisplay" +
	          "Height\030\003 \001(\005:\0010\022\020\n\006sdPath\030\004 \001(\t:\000\022\021\n\007defP",
	          "ath\030\005 \001(\t:\000\022\024\n\tseparator\030\006 \001(\t:\001/\"\231\n\n\007Me" +
	          "ssage\0222\n\006action\030\001 \001(\0162\031.Proto.Message.Ac" +
	          "tionType:\007DEFAULT\022(\n\005state\030\002 \001(\0162\024.Proto." +
	          "Message.State:\003ASK\022\014\n\004info\030\003 \001(\t\022\017\n\007strLi" +
	          "st\030\004 \003(\t\022\031\n\004file\030\005 \003(\0132\013.Proto.File\022\020\n\010f" +
	          "ileData\030\006 \001(\014\0223\n\terrorCode\030\007 \001(\0162\030.Proto." +
	          "Message.ErrorCode:\006NO_ERR\022\'\n\013versionInfo" +
	          "\030\010 \001(\0132\022.Proto.VersionInfo\022%\n\ndeviceInfo" +
	          "\030\t \001(\0132\021.Proto.DeviceInfo\"\342\005\n\nActionType" +
	          "\022\017\n\013GET_VERSION\020\001\022\010\n\004EXIT\020\002\022\016\n\nHEART_",
	          "BEAT\020\003\022\016\n\nFIRST_MEET\020\004\022\013\n\007DEFAULT\020\017\022\017\n\013UP" +
	          "LOAD_FILE\020\020\022\014\n\010GET_FILE\020\021\022\020\n\014GET_PACKAGE" +
	          "S\020\022\022\023\n\017ACTIVE_MQRUNNER\020\023\022\016\n\nRUN_SCRIPT\020 " +
	          "\022\020\n\014PAUSE_SCRIPT\020!\022\021\n\rRESUME_SCRIPT\020\"\022\017\n\013" +
	          "STOP_SCRIPT\020#\022\016\n\nUI_PREVIEW\020$\022\017\n\013RTD_PREV" +
	          "IEW\020%\022\020\n\014START_RECORD\020(\022\017\n\013STOP_RECORD\020)" +
	          "\022\020\n\014DEBUG_SCRIPT\020*\022\021\n\rDEBUG_MESSAGE\020+\022\t\n" +
	          "\005PAUSE\020,\022\017\n\013SCREEN_SHOT\0200\022\022\n\016GET_UI_ELEM" +
	          "ENT\0201\022\032\n\026GET_UI_ELEMENT_WEBVIEW\0202\022\007\n\003LOG",
	          "\0209\022\010\n\004SCAN\020P\022\020\n\014WIFI_CONNECT\020Q\022\023\n\017HAS_ONE" +
	          "_CONNECT\020R\022\027\n\023SHOW_MOBILE_SCRIPTS\020X\022\021\n\rUP" +
	          "LOAD_SCRIPT\020Y\022\023\n\017DOWNLOAD_SCRIPT\020Z\022\021\n\rDE" +
	          "LETE_SCRIPT\020[\022\025\n\021REFRESH_PC_SCRIPT\020\\\022\031\n\025R" +
	          "EFRESH_MOBILE_SCRIPT\020]\022\017\n\013CANCEL_SYNC\020^\022\030" +
	          "\n\024UPLOAD_SCRIPT_FINISH\020_\022\032\n\026DOWNLOAD_SCRI" +
	          "PT_FINISH\020`\022\030\n\024DELETE_SCRIPT_FINISH\020a\022\021\n\r" +
	          "UPLOAD_OCRLIB\020b\022\027\n\023MOBILE_OCRLIB_READY\020c\"" +
	          "\304\001\n\tErrorCode\022\n\n\006NO_ERR\020\000\022\013\n\007UNKNOWN\020\001\022\016" +
	          "\n\nSAVE_FILES\020\013\022\026\n\022HAS_SCRIPT_RUNNING\020\014\022\022\n",
	          "\016NO_ROOT_ACCESS\020\r\022\f\n\010NOROOTPS\020\016\022\026\n\022MQRUNN" +
	          "ER_NOT_START\020\017\022\022\n\016MQRUNNER_CRASH\020\020\022\022\n\016MOB" +
	          "ILE_NOT_VIP\020d\022\024\n\020MOBILE_NOT_LOGIN\020e\"3\n\005Sta" +
	          "te\022\007\n\003ASK\020\001\022\013\n\007SUCCESS\020\002\022\n\n\006FAILED\020\003\022\010\n\004WA" +
	          "IT\020\004B/\n&com.zalrezo.mobileanjian.connection." +
	          "protoB\005Proto"
	        };
	        // Callback that the library invokes once the descriptor has been built from
	        // descriptorData. It captures the root and derives the per-type descriptors and
	        // accessor tables from it.
	        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
	          new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
	            public ExtensionRegistry assignDescriptors(
	                Descriptors.FileDescriptor root) {
	              // Must come first, because every getDescriptor() call below reads this field.
	              descriptor = root;
	              internal_static_Proto_File_descriptor =
	                getDescriptor().getMessageTypes().get(0);
	              // Names must follow File's field order (fileName, fileData, fileSize,
	              // srcFilePath), because entry i of the array is matched to field i of the
	              // descriptor.
	              internal_static_Proto_File_fieldAccessorTable = new
	                GeneratedMessage.FieldAccessorTable(
	                  internal_static_Proto_File_descriptor,
	                  new String[] { "FileName", "FileData", "FileSize", "SrcFilePath", });
	              internal_static_Proto_VersionInfo_descriptor =
	                getDescriptor().getMessageTypes().get(1);
	              // Seven names for VersionInfo's seven fields, in field-number order. The odd
	              // spelling SocVerison must stay as it is, because it has to match the accessor
	              // methods getSocVerison and hasSocVerison.
	              internal_static_Proto_VersionInfo_fieldAccessorTable = new
	                GeneratedMessage.FieldAccessorTable(
	                  internal_static_Proto_VersionInfo_descriptor,
	                  new String[] { "PcCode", "PcName", "MobileCode", "MobileName", "SocVerison", "Compatible", "Diff", });
	              internal_static_Proto_DeviceInfo_descriptor =
	                getDescriptor().getMessageTypes().get(2);
	              internal_static_Proto_DeviceInfo_fieldAccessorTable = new
	                GeneratedMessage.FieldAccessorTable(
	                  internal_static_Proto_DeviceInfo_descriptor,
	                  new String[] { "Rooted", "DisplayWidth", "DisplayHeight", "SdPath", "DefPath", "Separator", });
	              internal_static_Proto_Message_descriptor =
	                getDescriptor().getMessageTypes().get(3);
	              // Nine names for Message's nine fields. The repeated fields StrList and File
	              // resolve to list accessors such as getStrListList and getFileList rather than
	              // to has methods.
	              internal_static_Proto_Message_fieldAccessorTable = new
	                GeneratedMessage.FieldAccessorTable(
	                  internal_static_Proto_Message_descriptor,
	                  new String[] { "Action", "State", "Info", "StrList", "File", "FileData", "ErrorCode", "VersionInfo", "DeviceInfo", });
	              // Returning null means there is no extension registry to fill, which matches the
	              // empty registerAllExtensions below.
	              return null;
	            }
	          };
	        // Parses descriptorData with an empty dependency array and then runs the assigner. Any
	        // error here surfaces as a failure to initialize Proto.
	        Descriptors.FileDescriptor
	          .internalBuildGeneratedFileFrom(descriptorData,
	            new Descriptors.FileDescriptor[] {
	            }, assigner);
	      }

	      /**
	       * No-op, because this schema adds no extensions to a registry.
	       */
	      public static void registerAllExtensions(ExtensionRegistry registry) {}
	  
	/**
	   * Protobuf type {@code Proto.Message}
	   */
	  public static final class Message extends
	      GeneratedMessage implements
	      // @@protoc_insertion_point(message_implements:Proto.Message)
	      MessageOrBuilder {
	    // Use Message.newBuilder() to construct.
	    private Message(GeneratedMessage.Builder<?> builder) {
	      // The superclass takes the builder state it manages. The unknown fields are taken from
	      // the builder as well, so unrecognized data survives a toBuilder and build round trip.
	      super(builder);
	      this.unknownFields = builder.getUnknownFields();
	    }
	    /**
	     * Creates defaultInstance in the static block at the end of this class. All field values
	     * stay unset until initFields runs.
	     */
	    public Message(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

	    /**
	     * Shared empty message whose fields hold their defaults and whose bitField0_ is zero, so
	     * every has method returns false. Builder.mergeFrom compares against it by identity and
	     * skips the merge.
	     */
	    public static final Message defaultInstance;
	    public static Message getDefaultInstance() {
	      return defaultInstance;
	    }

	    public Message getDefaultInstanceForType() {
	      return defaultInstance;
	    }

	    /**
	     * Data that the parsing switch did not recognize, plus enum numbers outside the known
	     * sets. writeTo emits these again after the known fields.
	     */
	    public final UnknownFieldSet unknownFields;
	    @Override
	    public final UnknownFieldSet getUnknownFields() {
	      return this.unknownFields;
	    }
	    /**
	     * Reads tag and value pairs until the input ends. Each tag is (field number << 3) | wire
	     * type, so case 8 is field 1 as a varint, 26 is field 3 length-delimited and 66 is field 8
	     * length-delimited. A bit in bitField0_ is set as each field arrives, so absent fields
	     * keep their initFields defaults and report has false.
	     */
	    private Message(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      // Defaults go in first, so any field missing from the input reads as DEFAULT, ASK, an
	      // empty string, empty lists or default sub-messages.
	      initFields();
	      // Local flags for the two repeated fields: 0x08 means strList_ has been replaced by a
	      // fresh mutable list, and 0x10 means the same for file_. These flags are separate from
	      // bitField0_, so the matching values do not clash with the fileData and errorCode bits.
	      int mutable_bitField0_ = 0;
	      UnknownFieldSet.Builder unknownFields =
	          UnknownFieldSet.newBuilder();
	      try {
	        boolean done = false;
	        while (!done) {
	          int tag = input.readTag();
	          switch (tag) {
	            // readTag returns 0 at the end of the input, which ends the loop normally.
	            case 0:
	              done = true;
	              break;
	            // Any other tag is stored in unknownFields. parseUnknownField returns false on an
	            // end-group tag, which also ends this message.
	            default: {
	              if (!parseUnknownField(input, unknownFields,
	                                     extensionRegistry, tag)) {
	                done = true;
	              }
	              break;
	            }
	            case 8: {
	              // A number not in ActionType, for example 5, is not dropped. It goes into
	              // unknownFields under field 1, while action_ keeps DEFAULT and hasAction stays
	              // false.
	              int rawValue = input.readEnum();
	              ActionType value = ActionType.valueOf(rawValue);
	              if (value == null) {
	                unknownFields.mergeVarintField(1, rawValue);
	              } else {
	                bitField0_ |= 0x00000001;
	                action_ = value;
	              }
	              break;
	            }
	            case 16: {
	              // Same handling as action. An unlisted State number such as 0 is kept under
	              // field 2 in unknownFields, and state_ stays ASK.
	              int rawValue = input.readEnum();
	              State value = State.valueOf(rawValue);
	              if (value == null) {
	                unknownFields.mergeVarintField(2, rawValue);
	              } else {
	                bitField0_ |= 0x00000002;
	                state_ = value;
	              }
	              break;
	            }
	            case 26: {
	              // Stores the raw ByteString. getInfo decodes it to a String only when it is
	              // first asked for.
	              bitField0_ |= 0x00000004;
	              info_ = input.readBytes();
	              break;
	            }
	            case 34: {
	              // The first element replaces the shared empty list from initFields with a new
	              // mutable list, and later elements reuse that list. Wire order is kept, so ["a",
	              // "b"] on the wire reads back as ["a", "b"].
	              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
	                strList_ = new LazyStringArrayList();
	                mutable_bitField0_ |= 0x00000008;
	              }
	              strList_.add(input.readBytes());
	              break;
	            }
	            case 42: {
	              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
	                // Same first-element rule as strList. Each element is parsed by File.PARSER,
	                // which runs File's own parsing constructor on the length-delimited bytes.
	                file_ = new ArrayList<File>();
	                mutable_bitField0_ |= 0x00000010;
	              }
	              file_.add(input.readMessage(File.PARSER, extensionRegistry));
	              break;
	            }
	            // Field 6 uses bit 0x08 here because the repeated fields take no bit in the
	            // message. The builder numbers its bits differently, and buildPartial translates
	            // between the two layouts.
	            case 50: {
	              bitField0_ |= 0x00000008;
	              fileData_ = input.readBytes();
	              break;
	            }
	            case 56: {
	              // An unlisted ErrorCode number such as 2 is stored under field 7 in
	              // unknownFields, and errorCode_ stays NO_ERR.
	              int rawValue = input.readEnum();
	              ErrorCode value = ErrorCode.valueOf(rawValue);
	              if (value == null) {
	                unknownFields.mergeVarintField(7, rawValue);
	              } else {
	                bitField0_ |= 0x00000010;
	                errorCode_ = value;
	              }
	              break;
	            }
	            case 66: {
	              VersionInfo.Builder subBuilder = null;
	              // A second occurrence of field 8 is merged into the first instead of replacing
	              // it. For example, pcCode from the first copy and pcName from the second both
	              // end up in versionInfo_, while a field set in both takes the later value.
	              if (((bitField0_ & 0x00000020) == 0x00000020)) {
	                subBuilder = versionInfo_.toBuilder();
	              }
	              versionInfo_ = input.readMessage(VersionInfo.PARSER, extensionRegistry);
	              if (subBuilder != null) {
	                subBuilder.mergeFrom(versionInfo_);
	                versionInfo_ = subBuilder.buildPartial();
	              }
	              bitField0_ |= 0x00000020;
	              break;
	            }
	            case 74: {
	              DeviceInfo.Builder subBuilder = null;
	              // Same merge rule as versionInfo: repeated occurrences of field 9 combine field
	              // by field, and later values win on overlap.
	              if (((bitField0_ & 0x00000040) == 0x00000040)) {
	                subBuilder = deviceInfo_.toBuilder();
	              }
	              deviceInfo_ = input.readMessage(DeviceInfo.PARSER, extensionRegistry);
	              if (subBuilder != null) {
	                subBuilder.mergeFrom(deviceInfo_);
	                deviceInfo_ = subBuilder.buildPartial();
	              }
	              bitField0_ |= 0x00000040;
	              break;
	            }
	          }
	        }
	      } catch (InvalidProtocolBufferException e) {
	        // The partly filled message is attached to the exception, so Builder.mergeFrom can
	        // still merge the fields read before the error.
	        throw e.setUnfinishedMessage(this);
	      } catch (IOException e) {
	        // Other I/O errors are rewrapped as InvalidProtocolBufferException, so callers see one
	        // exception type. The wrapped exception also carries the partial message.
	        throw new InvalidProtocolBufferException(
	            e.getMessage()).setUnfinishedMessage(this);
	      } finally {
	        // Runs on success and on failure. Any list created during parsing is wrapped
	        // read-only, so even a partial message handed out through the exception cannot have
	        // its lists changed.
	        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
	          strList_ = new UnmodifiableLazyStringList(strList_);
	        }
	        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
	          file_ = Collections.unmodifiableList(file_);
	        }
	        // The finally block is where the constructor builds the collected unknown fields into
	        // the final unknownFields field.
	        this.unknownFields = unknownFields.build();
	        makeExtensionsImmutable();
	      }
	    }
	    public static final Descriptors.Descriptor
	        getDescriptor() {
	      // Reached through Proto, so asking for it also completes Proto's static setup.
	      return Proto.internal_static_Proto_Message_descriptor;
	    }

	    @Override
	    public FieldAccessorTable
	        internalGetFieldAccessorTable() {
	      // ensureFieldAccessorsInitialized matches the accessor names against methods of Message
	      // and Builder on first use. Later calls reuse the same table.
	      return Proto.internal_static_Proto_Message_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	              Message.class, Builder.class);
	    }

	    /**
	     * Every parseFrom overload below ends here. parsePartialFrom runs the parsing constructor,
	     * and the AbstractParser base adds input handling and an isInitialized check, which never
	     * fails because isInitialized always returns true.
	     */
	    public static Parser<Message> PARSER =
	        new AbstractParser<Message>() {
	      public Message parsePartialFrom(
	          CodedInputStream input,
	          ExtensionRegistryLite extensionRegistry)
	          throws InvalidProtocolBufferException {
	        return new Message(input, extensionRegistry);
	      }
	    };

	    @Override
	    public Parser<Message> getParserForType() {
	      return PARSER;
	    }

	    /**
	     * Protobuf enum {@code Proto.Message.ActionType}
	     */
	    public enum ActionType
	        implements ProtocolMessageEnum {
	      /**
	       * <code>GET_VERSION = 1;</code>
	       */
	      GET_VERSION(0, 1),
	      /**
	       * <code>EXIT = 2;</code>
	       */
	      EXIT(1, 2),
	      /**
	       * <code>HEART_BEAT = 3;</code>
	       */
	      HEART_BEAT(2, 3),
	      /**
	       * <code>FIRST_MEET = 4;</code>
	       */
	      FIRST_MEET(3, 4),
	      /**
	       * <code>DEFAULT = 15;</code>
	       */
	      DEFAULT(4, 15),
	      /**
	       * <code>UPLOAD_FILE = 16;</code>
	       */
	      UPLOAD_FILE(5, 16),
	      /**
	       * <code>GET_FILE = 17;</code>
	       */
	      GET_FILE(6, 17),
	      /**
	       * <code>GET_PACKAGES = 18;</code>
	       */
	      GET_PACKAGES(7, 18),
	      /**
	       * <code>ACTIVE_MQRUNNER = 19;</code>
	       */
	      ACTIVE_MQRUNNER(8, 19),
	      /**
	       * <code>RUN_SCRIPT = 32;</code>
	       */
	      RUN_SCRIPT(9, 32),
	      /**
	       * <code>PAUSE_SCRIPT = 33;</code>
	       */
	      PAUSE_SCRIPT(10, 33),
	      /**
	       * <code>RESUME_SCRIPT = 34;</code>
	       */
	      RESUME_SCRIPT(11, 34),
	      /**
	       * <code>STOP_SCRIPT = 35;</code>
	       */
	      STOP_SCRIPT(12, 35),
	      /**
	       * <code>UI_PREVIEW = 36;</code>
	       */
	      UI_PREVIEW(13, 36),
	      /**
	       * <code>RTD_PREVIEW = 37;</code>
	       */
	      RTD_PREVIEW(14, 37),
	      /**
	       * <code>START_RECORD = 40;</code>
	       */
	      START_RECORD(15, 40),
	      /**
	       * <code>STOP_RECORD = 41;</code>
	       */
	      STOP_RECORD(16, 41),
	      /**
	       * <code>DEBUG_SCRIPT = 42;</code>
	       */
	      DEBUG_SCRIPT(17, 42),
	      /**
	       * <code>DEBUG_MESSAGE = 43;</code>
	       */
	      DEBUG_MESSAGE(18, 43),
	      /**
	       * <code>PAUSE = 44;</code>
	       */
	      PAUSE(19, 44),
	      /**
	       * <code>SCREEN_SHOT = 48;</code>
	       */
	      SCREEN_SHOT(20, 48),
	      /**
	       * <code>GET_UI_ELEMENT = 49;</code>
	       */
	      GET_UI_ELEMENT(21, 49),
	      /**
	       * <code>GET_UI_ELEMENT_WEBVIEW = 50;</code>
	       */
	      GET_UI_ELEMENT_WEBVIEW(22, 50),
	      /**
	       * <code>LOG = 57;</code>
	       */
	      LOG(23, 57),
	      /**
	       * <code>SCAN = 80;</code>
	       */
	      SCAN(24, 80),
	      /**
	       * <code>WIFI_CONNECT = 81;</code>
	       */
	      WIFI_CONNECT(25, 81),
	      /**
	       * <code>HAS_ONE_CONNECT = 82;</code>
	       */
	      HAS_ONE_CONNECT(26, 82),
	      /**
	       * <code>SHOW_MOBILE_SCRIPTS = 88;</code>
	       */
	      SHOW_MOBILE_SCRIPTS(27, 88),
	      /**
	       * <code>UPLOAD_SCRIPT = 89;</code>
	       */
	      UPLOAD_SCRIPT(28, 89),
	      /**
	       * <code>DOWNLOAD_SCRIPT = 90;</code>
	       */
	      DOWNLOAD_SCRIPT(29, 90),
	      /**
	       * <code>DELETE_SCRIPT = 91;</code>
	       */
	      DELETE_SCRIPT(30, 91),
	      /**
	       * <code>REFRESH_PC_SCRIPT = 92;</code>
	       */
	      REFRESH_PC_SCRIPT(31, 92),
	      /**
	       * <code>REFRESH_MOBILE_SCRIPT = 93;</code>
	       */
	      REFRESH_MOBILE_SCRIPT(32, 93),
	      /**
	       * <code>CANCEL_SYNC = 94;</code>
	       */
	      CANCEL_SYNC(33, 94),
	      /**
	       * <code>UPLOAD_SCRIPT_FINISH = 95;</code>
	       */
	      UPLOAD_SCRIPT_FINISH(34, 95),
	      /**
	       * <code>DOWNLOAD_SCRIPT_FINISH = 96;</code>
	       */
	      DOWNLOAD_SCRIPT_FINISH(35, 96),
	      /**
	       * <code>DELETE_SCRIPT_FINISH = 97;</code>
	       */
	      DELETE_SCRIPT_FINISH(36, 97),
	      /**
	       * <code>UPLOAD_OCRLIB = 98;</code>
	       */
	      UPLOAD_OCRLIB(37, 98),
	      /**
	       * <code>MOBILE_OCRLIB_READY = 99;</code>
	       */
	      MOBILE_OCRLIB_READY(38, 99),
	      /**
	       * The first constructor argument is the constant's position in the descriptor's value
	       * list, and the second is its wire number. The wire numbers have gaps (5 to 14, 20 to
	       * 31, 38 and 39, and more), so valueOf(int) maps each number explicitly instead of
	       * indexing an array.
	       */
	      ;

	      /**
	       * <code>GET_VERSION = 1;</code>
	       */
	      public static final int GET_VERSION_VALUE = 1;
	      /**
	       * <code>EXIT = 2;</code>
	       */
	      public static final int EXIT_VALUE = 2;
	      /**
	       * <code>HEART_BEAT = 3;</code>
	       */
	      public static final int HEART_BEAT_VALUE = 3;
	      /**
	       * <code>FIRST_MEET = 4;</code>
	       */
	      public static final int FIRST_MEET_VALUE = 4;
	      /**
	       * <code>DEFAULT = 15;</code>
	       */
	      public static final int DEFAULT_VALUE = 15;
	      /**
	       * <code>UPLOAD_FILE = 16;</code>
	       */
	      public static final int UPLOAD_FILE_VALUE = 16;
	      /**
	       * <code>GET_FILE = 17;</code>
	       */
	      public static final int GET_FILE_VALUE = 17;
	      /**
	       * <code>GET_PACKAGES = 18;</code>
	       */
	      public static final int GET_PACKAGES_VALUE = 18;
	      /**
	       * <code>ACTIVE_MQRUNNER = 19;</code>
	       */
	      public static final int ACTIVE_MQRUNNER_VALUE = 19;
	      /**
	       * <code>RUN_SCRIPT = 32;</code>
	       */
	      public static final int RUN_SCRIPT_VALUE = 32;
	      /**
	       * <code>PAUSE_SCRIPT = 33;</code>
	       */
	      public static final int PAUSE_SCRIPT_VALUE = 33;
	      /**
	       * <code>RESUME_SCRIPT = 34;</code>
	       */
	      public static final int RESUME_SCRIPT_VALUE = 34;
	      /**
	       * <code>STOP_SCRIPT = 35;</code>
	       */
	      public static final int STOP_SCRIPT_VALUE = 35;
	      /**
	       * <code>UI_PREVIEW = 36;</code>
	       */
	      public static final int UI_PREVIEW_VALUE = 36;
	      /**
	       * <code>RTD_PREVIEW = 37;</code>
	       */
	      public static final int RTD_PREVIEW_VALUE = 37;
	      /**
	       * <code>START_RECORD = 40;</code>
	       */
	      public static final int START_RECORD_VALUE = 40;
	      /**
	       * <code>STOP_RECORD = 41;</code>
	       */
	      public static final int STOP_RECORD_VALUE = 41;
	      /**
	       * <code>DEBUG_SCRIPT = 42;</code>
	       */
	      public static final int DEBUG_SCRIPT_VALUE = 42;
	      /**
	       * <code>DEBUG_MESSAGE = 43;</code>
	       */
	      public static final int DEBUG_MESSAGE_VALUE = 43;
	      /**
	       * <code>PAUSE = 44;</code>
	       */
	      public static final int PAUSE_VALUE = 44;
	      /**
	       * <code>SCREEN_SHOT = 48;</code>
	       */
	      public static final int SCREEN_SHOT_VALUE = 48;
	      /**
	       * <code>GET_UI_ELEMENT = 49;</code>
	       */
	      public static final int GET_UI_ELEMENT_VALUE = 49;
	      /**
	       * <code>GET_UI_ELEMENT_WEBVIEW = 50;</code>
	       */
	      public static final int GET_UI_ELEMENT_WEBVIEW_VALUE = 50;
	      /**
	       * <code>LOG = 57;</code>
	       */
	      public static final int LOG_VALUE = 57;
	      /**
	       * <code>SCAN = 80;</code>
	       */
	      public static final int SCAN_VALUE = 80;
	      /**
	       * <code>WIFI_CONNECT = 81;</code>
	       */
	      public static final int WIFI_CONNECT_VALUE = 81;
	      /**
	       * <code>HAS_ONE_CONNECT = 82;</code>
	       */
	      public static final int HAS_ONE_CONNECT_VALUE = 82;
	      /**
	       * <code>SHOW_MOBILE_SCRIPTS = 88;</code>
	       */
	      public static final int SHOW_MOBILE_SCRIPTS_VALUE = 88;
	      /**
	       * <code>UPLOAD_SCRIPT = 89;</code>
	       */
	      public static final int UPLOAD_SCRIPT_VALUE = 89;
	      /**
	       * <code>DOWNLOAD_SCRIPT = 90;</code>
	       */
	      public static final int DOWNLOAD_SCRIPT_VALUE = 90;
	      /**
	       * <code>DELETE_SCRIPT = 91;</code>
	       */
	      public static final int DELETE_SCRIPT_VALUE = 91;
	      /**
	       * <code>REFRESH_PC_SCRIPT = 92;</code>
	       */
	      public static final int REFRESH_PC_SCRIPT_VALUE = 92;
	      /**
	       * <code>REFRESH_MOBILE_SCRIPT = 93;</code>
	       */
	      public static final int REFRESH_MOBILE_SCRIPT_VALUE = 93;
	      /**
	       * <code>CANCEL_SYNC = 94;</code>
	       */
	      public static final int CANCEL_SYNC_VALUE = 94;
	      /**
	       * <code>UPLOAD_SCRIPT_FINISH = 95;</code>
	       */
	      public static final int UPLOAD_SCRIPT_FINISH_VALUE = 95;
	      /**
	       * <code>DOWNLOAD_SCRIPT_FINISH = 96;</code>
	       */
	      public static final int DOWNLOAD_SCRIPT_FINISH_VALUE = 96;
	      /**
	       * <code>DELETE_SCRIPT_FINISH = 97;</code>
	       */
	      public static final int DELETE_SCRIPT_FINISH_VALUE = 97;
	      /**
	       * <code>UPLOAD_OCRLIB = 98;</code>
	       */
	      public static final int UPLOAD_OCRLIB_VALUE = 98;
	      /**
	       * <code>MOBILE_OCRLIB_READY = 99;</code>
	       */
	      public static final int MOBILE_OCRLIB_READY_VALUE = 99;


	      /**
	       * The number written on the wire. For example, RUN_SCRIPT gives 32, not its position 9.
	       */
	      public final int getNumber() { return value; }

	      /**
	       * Maps a wire number back to a constant. Any unlisted number, such as 0, 5 or 100,
	       * yields null, which the parsing constructor treats as unknown and keeps in
	       * unknownFields.
	       */
	      public static ActionType valueOf(int value) {
	        switch (value) {
	          case 1: return GET_VERSION;
	          case 2: return EXIT;
	          case 3: return HEART_BEAT;
	          case 4: return FIRST_MEET;
	          case 15: return DEFAULT;
	          case 16: return UPLOAD_FILE;
	          case 17: return GET_FILE;
	          case 18: return GET_PACKAGES;
	          case 19: return ACTIVE_MQRUNNER;
	          case 32: return RUN_SCRIPT;
	          case 33: return PAUSE_SCRIPT;
	          case 34: return RESUME_SCRIPT;
	          case 35: return STOP_SCRIPT;
	          case 36: return UI_PREVIEW;
	          case 37: return RTD_PREVIEW;
	          case 40: return START_RECORD;
	          case 41: return STOP_RECORD;
	          case 42: return DEBUG_SCRIPT;
	          case 43: return DEBUG_MESSAGE;
	          case 44: return PAUSE;
	          case 48: return SCREEN_SHOT;
	          case 49: return GET_UI_ELEMENT;
	          case 50: return GET_UI_ELEMENT_WEBVIEW;
	          case 57: return LOG;
	          case 80: return SCAN;
	          case 81: return WIFI_CONNECT;
	          case 82: return HAS_ONE_CONNECT;
	          case 88: return SHOW_MOBILE_SCRIPTS;
	          case 89: return UPLOAD_SCRIPT;
	          case 90: return DOWNLOAD_SCRIPT;
	          case 91: return DELETE_SCRIPT;
	          case 92: return REFRESH_PC_SCRIPT;
	          case 93: return REFRESH_MOBILE_SCRIPT;
	          case 94: return CANCEL_SYNC;
	          case 95: return UPLOAD_SCRIPT_FINISH;
	          case 96: return DOWNLOAD_SCRIPT_FINISH;
	          case 97: return DELETE_SCRIPT_FINISH;
	          case 98: return UPLOAD_OCRLIB;
	          case 99: return MOBILE_OCRLIB_READY;
	          default: return null;
	        }
	      }

	      public static Internal.EnumLiteMap<ActionType>
	          internalGetValueMap() {
	        return internalValueMap;
	      }
	      /**
	       * Lookup object that the runtime uses to resolve enum numbers. It defers to
	       * valueOf(int), so it also returns null for unlisted numbers.
	       */
	      public static Internal.EnumLiteMap<ActionType>
	          internalValueMap =
	            new Internal.EnumLiteMap<ActionType>() {
	              public ActionType findValueByNumber(int number) {
	                return ActionType.valueOf(number);
	              }
	            };

	      /**
	       * Picks the descriptor value by position (index), not by wire number. For RUN_SCRIPT it
	       * reads entry 9, not entry 32.
	       */
	      public final Descriptors.EnumValueDescriptor
	          getValueDescriptor() {
	        return getDescriptor().getValues().get(index);
	      }
	      public final Descriptors.EnumDescriptor
	          getDescriptorForType() {
	        return getDescriptor();
	      }
	      public static final Descriptors.EnumDescriptor
	          getDescriptor() {
	        // ActionType is enum type 0 within Message, and ErrorCode and State are 1 and 2. These
	        // positions must follow the order in which the schema declares them.
	        return Message.getDescriptor().getEnumTypes().get(0);
	      }

	      /**
	       * Constants in declaration order, so a descriptor's index finds the matching constant.
	       * The declaration order must therefore match the descriptor's value order.
	       */
	      public static final ActionType[] VALUES = values();

	      public static ActionType valueOf(
	          Descriptors.EnumValueDescriptor desc) {
	        // Rejects a value descriptor that belongs to another enum type, because its index
	        // would point at an unrelated constant here.
	        if (desc.getType() != getDescriptor()) {
	          throw new IllegalArgumentException(
	            "EnumValueDescriptor is not for this type.");
	        }
	        return VALUES[desc.getIndex()];
	      }

	      /**
	       * Position in the descriptor's value list; valueOf(EnumValueDescriptor) and
	       * getValueDescriptor rely on it.
	       */
	      public final int index;
	      /**
	       * Wire number, returned by getNumber.
	       */
	      public final int value;

	      private ActionType(int index, int value) {
	        this.index = index;
	        this.value = value;
	      }

	      // @@protoc_insertion_point(enum_scope:Proto.Message.ActionType)
	    }

	    /**
	     * Protobuf enum {@code Proto.Message.ErrorCode}
	     */
	    public enum ErrorCode
	        implements ProtocolMessageEnum {
	      /**
	       * <code>NO_ERR = 0;</code>
	       */
	      NO_ERR(0, 0),
	      /**
	       * <code>UNKNOWN = 1;</code>
	       */
	      UNKNOWN(1, 1),
	      /**
	       * <code>SAVE_FILES = 11;</code>
	       */
	      SAVE_FILES(2, 11),
	      /**
	       * <code>HAS_SCRIPT_RUNNING = 12;</code>
	       */
	      HAS_SCRIPT_RUNNING(3, 12),
	      /**
	       * <code>NO_ROOT_ACCESS = 13;</code>
	       */
	      NO_ROOT_ACCESS(4, 13),
	      /**
	       * <code>NOROOTPS = 14;</code>
	       */
	      NOROOTPS(5, 14),
	      /**
	       * <code>MQRUNNER_NOT_START = 15;</code>
	       */
	      MQRUNNER_NOT_START(6, 15),
	      /**
	       * <code>MQRUNNER_CRASH = 16;</code>
	       */
	      MQRUNNER_CRASH(7, 16),
	      /**
	       * <code>MOBILE_NOT_VIP = 100;</code>
	       */
	      MOBILE_NOT_VIP(8, 100),
	      /**
	       * <code>MOBILE_NOT_LOGIN = 101;</code>
	       */
	      MOBILE_NOT_LOGIN(9, 101),
	      /**
	       * Wire numbers are 0, 1, 11 to 16, 100 and 101. NO_ERR at 0 is the field default, so a
	       * message that never sets errorCode reports NO_ERR.
	       */
	      ;

	      /**
	       * <code>NO_ERR = 0;</code>
	       */
	      public static final int NO_ERR_VALUE = 0;
	      /**
	       * <code>UNKNOWN = 1;</code>
	       */
	      public static final int UNKNOWN_VALUE = 1;
	      /**
	       * <code>SAVE_FILES = 11;</code>
	       */
	      public static final int SAVE_FILES_VALUE = 11;
	      /**
	       * <code>HAS_SCRIPT_RUNNING = 12;</code>
	       */
	      public static final int HAS_SCRIPT_RUNNING_VALUE = 12;
	      /**
	       * <code>NO_ROOT_ACCESS = 13;</code>
	       */
	      public static final int NO_ROOT_ACCESS_VALUE = 13;
	      /**
	       * <code>NOROOTPS = 14;</code>
	       */
	      public static final int NOROOTPS_VALUE = 14;
	      /**
	       * <code>MQRUNNER_NOT_START = 15;</code>
	       */
	      public static final int MQRUNNER_NOT_START_VALUE = 15;
	      /**
	       * <code>MQRUNNER_CRASH = 16;</code>
	       */
	      public static final int MQRUNNER_CRASH_VALUE = 16;
	      /**
	       * <code>MOBILE_NOT_VIP = 100;</code>
	       */
	      public static final int MOBILE_NOT_VIP_VALUE = 100;
	      /**
	       * <code>MOBILE_NOT_LOGIN = 101;</code>
	       */
	      public static final int MOBILE_NOT_LOGIN_VALUE = 101;


	      /**
	       * The number written for field 7. For example, MOBILE_NOT_VIP writes 100, which still
	       * fits in a single varint byte because it is below 128.
	       */
	      public final int getNumber() { return value; }

	      /**
	       * Unlisted numbers such as 2 or 17 map to null. The parser then keeps the raw value in
	       * unknownFields, and errorCode_ stays NO_ERR.
	       */
	      public static ErrorCode valueOf(int value) {
	        switch (value) {
	          case 0: return NO_ERR;
	          case 1: return UNKNOWN;
	          case 11: return SAVE_FILES;
	          case 12: return HAS_SCRIPT_RUNNING;
	          case 13: return NO_ROOT_ACCESS;
	          case 14: return NOROOTPS;
	          case 15: return MQRUNNER_NOT_START;
	          case 16: return MQRUNNER_CRASH;
	          case 100: return MOBILE_NOT_VIP;
	          case 101: return MOBILE_NOT_LOGIN;
	          default: return null;
	        }
	      }

	      public static Internal.EnumLiteMap<ErrorCode>
	          internalGetValueMap() {
	        return internalValueMap;
	      }
	      /**
	       * Runtime lookup that defers to valueOf(int), with the same null result for unlisted
	       * numbers.
	       */
	      public static Internal.EnumLiteMap<ErrorCode>
	          internalValueMap =
	            new Internal.EnumLiteMap<ErrorCode>() {
	              public ErrorCode findValueByNumber(int number) {
	                return ErrorCode.valueOf(number);
	              }
	            };

	      public final Descriptors.EnumValueDescriptor
	          getValueDescriptor() {
	        // Uses the position, so MQRUNNER_CRASH reads entry 7 even though its wire number is
	        // 16.
	        return getDescriptor().getValues().get(index);
	      }
	      public final Descriptors.EnumDescriptor
	          getDescriptorForType() {
	        return getDescriptor();
	      }
	      public static final Descriptors.EnumDescriptor
	          getDescriptor() {
	        // ErrorCode is enum type 1 within Message.
	        return Message.getDescriptor().getEnumTypes().get(1);
	      }

	      /**
	       * Indexed by descriptor position; declaration order and descriptor order must agree.
	       */
	      public static final ErrorCode[] VALUES = values();

	      public static ErrorCode valueOf(
	          Descriptors.EnumValueDescriptor desc) {
	        // A descriptor from another enum type is refused, because its index means nothing
	        // here.
	        if (desc.getType() != getDescriptor()) {
	          throw new IllegalArgumentException(
	            "EnumValueDescriptor is not for this type.");
	        }
	        return VALUES[desc.getIndex()];
	      }

	      public final int index;
	      public final int value;

	      private ErrorCode(int index, int value) {
	        this.index = index;
	        this.value = value;
	      }

	      // @@protoc_insertion_point(enum_scope:Proto.Message.ErrorCode)
	    }

	    /**
	     * Protobuf enum {@code Proto.Message.State}
	     */
	    public enum State
	        implements ProtocolMessageEnum {
	      /**
	       * <code>ASK = 1;</code>
	       */
	      ASK(0, 1),
	      /**
	       * <code>SUCCESS = 2;</code>
	       */
	      SUCCESS(1, 2),
	      /**
	       * <code>FAILED = 3;</code>
	       */
	      FAILED(2, 3),
	      /**
	       * <code>WAIT = 4;</code>
	       */
	      WAIT(3, 4),
	      /**
	       * Numbers 1 to 4 sit at positions 0 to 3. No constant has number 0, so a received 0 is
	       * kept as unknown and state_ stays ASK.
	       */
	      ;

	      /**
	       * <code>ASK = 1;</code>
	       */
	      public static final int ASK_VALUE = 1;
	      /**
	       * <code>SUCCESS = 2;</code>
	       */
	      public static final int SUCCESS_VALUE = 2;
	      /**
	       * <code>FAILED = 3;</code>
	       */
	      public static final int FAILED_VALUE = 3;
	      /**
	       * <code>WAIT = 4;</code>
	       */
	      public static final int WAIT_VALUE = 4;


	      /**
	       * For State the wire number is always the position plus one, for example FAILED at
	       * position 2 gives 3.
	       */
	      public final int getNumber() { return value; }

	      /**
	       * Returns null for 0 and for anything above 4.
	       */
	      public static State valueOf(int value) {
	        switch (value) {
	          case 1: return ASK;
	          case 2: return SUCCESS;
	          case 3: return FAILED;
	          case 4: return WAIT;
	          default: return null;
	        }
	      }

	      public static Internal.EnumLiteMap<State>
	          internalGetValueMap() {
	        return internalValueMap;
	      }
	      /**
	       * Runtime lookup that defers to valueOf(int).
	       */
	      public static Internal.EnumLiteMap<State>
	          internalValueMap =
	            new Internal.EnumLiteMap<State>() {
	              public State findValueByNumber(int number) {
	                return State.valueOf(number);
	              }
	            };

	      public final Descriptors.EnumValueDescriptor
	          getValueDescriptor() {
	        // Uses the position, so WAIT reads entry 3.
	        return getDescriptor().getValues().get(index);
	      }
	      public final Descriptors.EnumDescriptor
	          getDescriptorForType() {
	        return getDescriptor();
	      }
	      public static final Descriptors.EnumDescriptor
	          getDescriptor() {
	        // State is enum type 2 within Message.
	        return Message.getDescriptor().getEnumTypes().get(2);
	      }

	      /**
	       * Indexed by descriptor position, matching declaration order.
	       */
	      public static final State[] VALUES = values();

	      public static State valueOf(
	          Descriptors.EnumValueDescriptor desc) {
	        // Refuses descriptors that belong to other enum types.
	        if (desc.getType() != getDescriptor()) {
	          throw new IllegalArgumentException(
	            "EnumValueDescriptor is not for this type.");
	        }
	        return VALUES[desc.getIndex()];
	      }

	      public final int index;
	      public final int value;

	      private State(int index, int value) {
	        this.index = index;
	        this.value = value;
	      }

	      // @@protoc_insertion_point(enum_scope:Proto.Message.State)
	    }

	    /**
	     * Presence bits of a built message: 0x01 action, 0x02 state, 0x04 info, 0x08 fileData,
	     * 0x10 errorCode, 0x20 versionInfo and 0x40 deviceInfo. The repeated strList and file have
	     * no bit, and their presence is simply a non-zero size.
	     */
	    public int bitField0_;
	    /**
	     * Field numbers from the schema; they match the numbers used in the parse switch and in
	     * writeTo.
	     */
	    public static final int ACTION_FIELD_NUMBER = 1;
	    public ActionType action_;
	    /**
	     * <code>optional .Proto.Message.ActionType action = 1 [default = DEFAULT];</code>
	     */
	    public boolean hasAction() {
	      // has reports whether the field was parsed or set. The getter still returns DEFAULT when
	      // it was not, so getAction alone cannot tell an explicit DEFAULT from an absent field.
	      return ((bitField0_ & 0x00000001) == 0x00000001);
	    }
	    /**
	     * <code>optional .Proto.Message.ActionType action = 1 [default = DEFAULT];</code>
	     */
	    public ActionType getAction() {
	      return action_;
	    }

	    public static final int STATE_FIELD_NUMBER = 2;
	    public State state_;
	    /**
	     * <code>optional .Proto.Message.State state = 2 [default = ASK];</code>
	     */
	    public boolean hasState() {
	      // Bit 0x02. getState returns ASK when this is false.
	      return ((bitField0_ & 0x00000002) == 0x00000002);
	    }
	    /**
	     * <code>optional .Proto.Message.State state = 2 [default = ASK];</code>
	     */
	    public State getState() {
	      return state_;
	    }

	    public static final int INFO_FIELD_NUMBER = 3;
	    /**
	     * Holds either a String or a ByteString. getInfo and getInfoBytes convert on demand and
	     * store the converted form back here.
	     */
	    public Object info_;
	    /**
	     * <code>optional string info = 3;</code>
	     */
	    public boolean hasInfo() {
	      // Bit 0x04. When it is clear, getInfo returns the empty string set by initFields.
	      return ((bitField0_ & 0x00000004) == 0x00000004);
	    }
	    /**
	     * <code>optional string info = 3;</code>
	     */
	    public String getInfo() {
	      // Returns a String without work when one is already stored; otherwise the bytes are
	      // decoded as UTF-8.
	      Object ref = info_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = 
	            (ByteString) ref;
	        String s = bs.toStringUtf8();
	        // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the raw
	        // bytes stay, so writeTo re-emits exactly what was received, and each call decodes
	        // again.
	        if (bs.isValidUtf8()) {
	          info_ = s;
	        }
	        return s;
	      }
	    }
	    /**
	     * <code>optional string info = 3;</code>
	     */
	    public ByteString
	        getInfoBytes() {
	      // Encodes a stored String to UTF-8 once and caches the ByteString, so repeated
	      // getSerializedSize and writeTo calls reuse it.
	      Object ref = info_;
	      if (ref instanceof String) {
	        ByteString b = 
	            ByteString.copyFromUtf8(
	                (String) ref);
	        info_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    public static final int STRLIST_FIELD_NUMBER = 4;
	    /**
	     * Either LazyStringArrayList.EMPTY or a list wrapped read-only during parsing or
	     * buildPartial. A LazyStringList can hold each element as bytes until it is read as a
	     * String.
	     */
	    public LazyStringList strList_;
	    /**
	     * <code>repeated string strList = 4;</code>
	     */
	    public List<String>
	        getStrListList() {
	      // Returns the stored list itself, without copying.
	      return strList_;
	    }
	    /**
	     * <code>repeated string strList = 4;</code>
	     */
	    public int getStrListCount() {
	      // Zero for a message with no strList entries, because initFields sets the empty list.
	      return strList_.size();
	    }
	    /**
	     * <code>repeated string strList = 4;</code>
	     */
	    public String getStrList(int index) {
	      return strList_.get(index);
	    }
	    /**
	     * <code>repeated string strList = 4;</code>
	     */
	    public ByteString
	        getStrListBytes(int index) {
	      // Element as bytes, which avoids decoding; writeTo and getSerializedSize read elements
	      // this way.
	      return strList_.getByteString(index);
	    }

	    public static final int FILE_FIELD_NUMBER = 5;
	    /**
	     * Either an empty list from initFields or a read-only list from parsing or buildPartial.
	     */
	    public List<File> file_;
	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    public List<File> getFileList() {
	      return file_;
	    }
	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    public List<? extends FileOrBuilder> 
	        getFileOrBuilderList() {
	      // The same list typed as FileOrBuilder, the read view that File and File.Builder share.
	      return file_;
	    }
	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    public int getFileCount() {
	      return file_.size();
	    }
	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    public File getFile(int index) {
	      // Throws IndexOutOfBoundsException for an index outside 0 to getFileCount() - 1.
	      return file_.get(index);
	    }
	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    public FileOrBuilder getFileOrBuilder(
	        int index) {
	      return file_.get(index);
	    }

	    public static final int FILEDATA_FIELD_NUMBER = 6;
	    /**
	     * ByteString.EMPTY unless field 6 was parsed or set.
	     */
	    public ByteString fileData_;
	    /**
	     * <code>optional bytes fileData = 6;</code>
	     */
	    public boolean hasFileData() {
	      // Bit 0x08 here, while the builder keeps this field at bit 0x20.
	      return ((bitField0_ & 0x00000008) == 0x00000008);
	    }
	    /**
	     * <code>optional bytes fileData = 6;</code>
	     */
	    public ByteString getFileData() {
	      return fileData_;
	    }

	    public static final int ERRORCODE_FIELD_NUMBER = 7;
	    public ErrorCode errorCode_;
	    /**
	     * <code>optional .Proto.Message.ErrorCode errorCode = 7 [default = NO_ERR];</code>
	     */
	    public boolean hasErrorCode() {
	      // Bit 0x10 here, while the builder keeps this field at bit 0x40.
	      return ((bitField0_ & 0x00000010) == 0x00000010);
	    }
	    /**
	     * <code>optional .Proto.Message.ErrorCode errorCode = 7 [default = NO_ERR];</code>
	     */
	    public ErrorCode getErrorCode() {
	      return errorCode_;
	    }

	    public static final int VERSIONINFO_FIELD_NUMBER = 8;
	    /**
	     * Never null once constructed: initFields stores the default instance, so getVersionInfo
	     * returns an empty VersionInfo when hasVersionInfo is false.
	     */
	    public VersionInfo versionInfo_;
	    /**
	     * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	     */
	    public boolean hasVersionInfo() {
	      // Bit 0x20 here; the builder uses 0x80.
	      return ((bitField0_ & 0x00000020) == 0x00000020);
	    }
	    /**
	     * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	     */
	    public VersionInfo getVersionInfo() {
	      return versionInfo_;
	    }
	    /**
	     * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	     */
	    public VersionInfoOrBuilder getVersionInfoOrBuilder() {
	      return versionInfo_;
	    }

	    public static final int DEVICEINFO_FIELD_NUMBER = 9;
	    /**
	     * Like versionInfo_, this holds the DeviceInfo default instance when field 9 is absent.
	     */
	    public DeviceInfo deviceInfo_;
	    /**
	     * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	     */
	    public boolean hasDeviceInfo() {
	      // Bit 0x40 here; the builder uses 0x100.
	      return ((bitField0_ & 0x00000040) == 0x00000040);
	    }
	    /**
	     * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	     */
	    public DeviceInfo getDeviceInfo() {
	      return deviceInfo_;
	    }
	    /**
	     * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	     */
	    public DeviceInfoOrBuilder getDeviceInfoOrBuilder() {
	      return deviceInfo_;
	    }

	    /**
	     * Sets every field to its schema default. The parsing constructor calls it first and the
	     * static block calls it for defaultInstance; it leaves bitField0_ untouched, so no field
	     * is marked present.
	     */
	    private void initFields() {
	      action_ = ActionType.DEFAULT;
	      state_ = State.ASK;
	      info_ = "";
	      strList_ = LazyStringArrayList.EMPTY;
	      file_ = Collections.emptyList();
	      fileData_ = ByteString.EMPTY;
	      errorCode_ = ErrorCode.NO_ERR;
	      versionInfo_ = VersionInfo.getDefaultInstance();
	      deviceInfo_ = DeviceInfo.getDefaultInstance();
	    }
	    /**
	     * Cache for isInitialized: -1 means not yet computed and 1 means true. No field is
	     * required, so the check always ends with true.
	     */
	    public byte memoizedIsInitialized = -1;
	    public final boolean isInitialized() {
	      byte isInitialized = memoizedIsInitialized;
	      if (isInitialized != -1) return isInitialized == 1;

	      memoizedIsInitialized = 1;
	      return true;
	    }

	    public void writeTo(CodedOutputStream output)
	                        throws IOException {
	      // Fills the size cache of this message and, through computeMessageSize, of each nested
	      // File, VersionInfo and DeviceInfo. The length prefixes that writeMessage writes below
	      // then come from cached sizes.
	      getSerializedSize();
	      // Fields are written in field-number order, each one only when its bit is set. Repeated
	      // fields write one entry per element, so an empty list writes nothing.
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        output.writeEnum(1, action_.getNumber());
	      }
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        output.writeEnum(2, state_.getNumber());
	      }
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        // Goes through getInfoBytes, so a String value is encoded once and the bytes are
	        // cached for later writes.
	        output.writeBytes(3, getInfoBytes());
	      }
	      for (int i = 0; i < strList_.size(); i++) {
	        output.writeBytes(4, strList_.getByteString(i));
	      }
	      for (int i = 0; i < file_.size(); i++) {
	        output.writeMessage(5, file_.get(i));
	      }
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        output.writeBytes(6, fileData_);
	      }
	      if (((bitField0_ & 0x00000010) == 0x00000010)) {
	        output.writeEnum(7, errorCode_.getNumber());
	      }
	      if (((bitField0_ & 0x00000020) == 0x00000020)) {
	        output.writeMessage(8, versionInfo_);
	      }
	      if (((bitField0_ & 0x00000040) == 0x00000040)) {
	        output.writeMessage(9, deviceInfo_);
	      }
	      // Unknown fields go last, so a message that is parsed and written again keeps fields and
	      // enum numbers that this code does not recognize.
	      getUnknownFields().writeTo(output);
	    }

	    /**
	     * Cached byte count, where -1 means not yet computed. The cache assumes the message does
	     * not change after the first call.
	     */
	    public int memoizedSerializedSize = -1;
	    public int getSerializedSize() {
	      int size = memoizedSerializedSize;
	      if (size != -1) return size;

	      size = 0;
	      // Each enum costs a tag byte plus the varint of its number. For example, action
	      // RUN_SCRIPT (32) takes 1 + 1 = 2 bytes.
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        size += CodedOutputStream
	          .computeEnumSize(1, action_.getNumber());
	      }
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        size += CodedOutputStream
	          .computeEnumSize(2, state_.getNumber());
	      }
	      // For info "ok": 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        size += CodedOutputStream
	          .computeBytesSize(3, getInfoBytes());
	      }
	      {
	        // Data size is each element's length varint plus its bytes. For example, ["ab", ""]
	        // gives (1 + 2) + (1 + 0) = 4 data bytes, and the tag bytes added below bring the
	        // total to 6.
	        int dataSize = 0;
	        for (int i = 0; i < strList_.size(); i++) {
	          dataSize += CodedOutputStream
	            .computeBytesSizeNoTag(strList_.getByteString(i));
	        }
	        size += dataSize;
	        // One tag byte per element, because tag 34 (field 4, length-delimited) fits in a
	        // single varint byte.
	        size += 1 * getStrListList().size();
	      }
	      // computeMessageSize adds the tag, the length varint and the child's getSerializedSize,
	      // which also fills the child's own cache.
	      for (int i = 0; i < file_.size(); i++) {
	        size += CodedOutputStream
	          .computeMessageSize(5, file_.get(i));
	      }
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        size += CodedOutputStream
	          .computeBytesSize(6, fileData_);
	      }
	      if (((bitField0_ & 0x00000010) == 0x00000010)) {
	        size += CodedOutputStream
	          .computeEnumSize(7, errorCode_.getNumber());
	      }
	      if (((bitField0_ & 0x00000020) == 0x00000020)) {
	        size += CodedOutputStream
	          .computeMessageSize(8, versionInfo_);
	      }
	      if (((bitField0_ & 0x00000040) == 0x00000040)) {
	        size += CodedOutputStream
	          .computeMessageSize(9, deviceInfo_);
	      }
	      // Unknown fields are counted too, matching their being written at the end of writeTo.
	      size += getUnknownFields().getSerializedSize();
	      memoizedSerializedSize = size;
	      return size;
	    }

	    public static final long serialVersionUID = 0L;
	    /**
	     * Java serialization is delegated to GeneratedMessage, which replaces this object with a
	     * serialized form of the message.
	     */
	    @Override
	    public Object writeReplace()
	        throws ObjectStreamException {
	      return super.writeReplace();
	    }

	    /**
	     * Every parse overload delegates to PARSER. Overloads without a registry parse without
	     * extensions, and a malformed input throws InvalidProtocolBufferException.
	     */
	    public static Message parseFrom(
	        ByteString data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static Message parseFrom(
	        ByteString data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static Message parseFrom(byte[] data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static Message parseFrom(
	        byte[] data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static Message parseFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static Message parseFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }
	    /**
	     * Reads a varint length prefix and then exactly that many bytes, so several messages
	     * written one after another on a single stream can be read one at a time. At the end of
	     * the stream it returns null.
	     */
	    public static Message parseDelimitedFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input);
	    }
	    public static Message parseDelimitedFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input, extensionRegistry);
	    }
	    public static Message parseFrom(
	        CodedInputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static Message parseFrom(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }

	    /**
	     * A fresh builder with every field at its default and no bits set.
	     */
	    public static Builder newBuilder() { return Builder.create(); }
	    public Builder newBuilderForType() { return newBuilder(); }
	    /**
	     * Copies the prototype's present fields into a fresh builder through mergeFrom; absent
	     * fields stay at their defaults.
	     */
	    public static Builder newBuilder(Message prototype) {
	      return newBuilder().mergeFrom(prototype);
	    }
	    /**
	     * The builder starts as a copy, so later edits do not affect this message.
	     */
	    public Builder toBuilder() { return newBuilder(this); }

	    /**
	     * Builder attached to a parent builder, for editing this message as a nested field. Its
	     * changes reach the parent through onChanged.
	     */
	    @Override
	    public Builder newBuilderForType(
	        BuilderParent parent) {
	      Builder builder = new Builder(parent);
	      return builder;
	    }
	    /**
	     * Protobuf type {@code Proto.Message}
	     */
	    public static final class Builder extends
	        GeneratedMessage.Builder<Builder> implements
	        // @@protoc_insertion_point(builder_implements:Proto.Message)
	        MessageOrBuilder {
	      public static final Descriptors.Descriptor
	          getDescriptor() {
	        // Same descriptor as Message.getDescriptor, read from Proto.
	        return Proto.internal_static_Proto_Message_descriptor;
	      }

	      public FieldAccessorTable
	          internalGetFieldAccessorTable() {
	        // Same accessor table as the message uses, bound to both Message and Builder methods.
	        return Proto.internal_static_Proto_Message_fieldAccessorTable
	            .ensureFieldAccessorsInitialized(
	                Message.class, Builder.class);
	      }

	      public Builder() {
	        // Empty builder; the field initializers below already hold the defaults.
	        maybeForceBuilderInitialization();
	      }

	      private Builder(
	          BuilderParent parent) {
	        super(parent);
	        maybeForceBuilderInitialization();
	      }
	      /**
	       * When the runtime's alwaysUseFieldBuilders flag is on, the three nested field builders
	       * are created at once, so the builder-based branches of the accessors are used from the
	       * start.
	       */
	      private void maybeForceBuilderInitialization() {
	        if (GeneratedMessage.alwaysUseFieldBuilders) {
	          getFileFieldBuilder();
	          getVersionInfoFieldBuilder();
	          getDeviceInfoFieldBuilder();
	        }
	      }
	      public static Builder create() {
	        return new Builder();
	      }

	      /**
	       * Resets every field to its default and clears its bit. Where a nested field builder
	       * exists it is cleared in place rather than dropped, so builders already handed out stay
	       * attached.
	       */
	      public Builder clear() {
	        super.clear();
	        action_ = ActionType.DEFAULT;
	        bitField0_ = (bitField0_ & ~0x00000001);
	        state_ = State.ASK;
	        bitField0_ = (bitField0_ & ~0x00000002);
	        info_ = "";
	        bitField0_ = (bitField0_ & ~0x00000004);
	        strList_ = LazyStringArrayList.EMPTY;
	        bitField0_ = (bitField0_ & ~0x00000008);
	        // file_ is null while fileBuilder_ exists, so this branch follows whichever of the two
	        // holds the list.
	        if (fileBuilder_ == null) {
	          file_ = Collections.emptyList();
	          bitField0_ = (bitField0_ & ~0x00000010);
	        } else {
	          fileBuilder_.clear();
	        }
	        fileData_ = ByteString.EMPTY;
	        bitField0_ = (bitField0_ & ~0x00000020);
	        errorCode_ = ErrorCode.NO_ERR;
	        bitField0_ = (bitField0_ & ~0x00000040);
	        if (versionInfoBuilder_ == null) {
	          versionInfo_ = VersionInfo.getDefaultInstance();
	        } else {
	          versionInfoBuilder_.clear();
	        }
	        bitField0_ = (bitField0_ & ~0x00000080);
	        if (deviceInfoBuilder_ == null) {
	          deviceInfo_ = DeviceInfo.getDefaultInstance();
	        } else {
	          deviceInfoBuilder_.clear();
	        }
	        bitField0_ = (bitField0_ & ~0x00000100);
	        return this;
	      }

	      /**
	       * Copies through buildPartial and mergeFrom. Lists end up shared with the clone, and the
	       * first change on either side copies them, because buildPartial cleared the mutable
	       * bits.
	       */
	      public Builder clone() {
	        return create().mergeFrom(buildPartial());
	      }

	      public Descriptors.Descriptor
	          getDescriptorForType() {
	        return Proto.internal_static_Proto_Message_descriptor;
	      }

	      public Message getDefaultInstanceForType() {
	        return Message.getDefaultInstance();
	      }

	      /**
	       * Behaves like buildPartial in practice, because isInitialized always returns true and
	       * the exception branch is never taken.
	       */
	      public Message build() {
	        Message result = buildPartial();
	        if (!result.isInitialized()) {
	          throw newUninitializedMessageException(result);
	        }
	        return result;
	      }

	      /**
	       * Creates the message from the builder's current state. The builder stays usable
	       * afterwards, and its lists are frozen so that the two can share them.
	       */
	      public Message buildPartial() {
	        Message result = new Message(this);
	        // Builder bits differ from message bits, because the builder also uses 0x08 and 0x10
	        // for list mutability. fileData moves from 0x20 to 0x08, errorCode from 0x40 to 0x10,
	        // versionInfo from 0x80 to 0x20 and deviceInfo from 0x100 to 0x40. For example,
	        // builder bits 0x25 (action, info, fileData) become message bits 0x0D.
	        int from_bitField0_ = bitField0_;
	        int to_bitField0_ = 0;
	        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
	          to_bitField0_ |= 0x00000001;
	        }
	        result.action_ = action_;
	        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
	          to_bitField0_ |= 0x00000002;
	        }
	        result.state_ = state_;
	        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
	          to_bitField0_ |= 0x00000004;
	        }
	        result.info_ = info_;
	        // Freezes strList_ and clears its mutable bit, so the built message and the builder
	        // can share the list. The next add in the builder first copies it through
	        // ensureStrListIsMutable.
	        if (((bitField0_ & 0x00000008) == 0x00000008)) {
	          strList_ = new UnmodifiableLazyStringList(
	              strList_);
	          bitField0_ = (bitField0_ & ~0x00000008);
	        }
	        result.strList_ = strList_;
	        // Without a field builder the list is frozen and shared like strList_. With one, the
	        // field builder produces the read-only list.
	        if (fileBuilder_ == null) {
	          if (((bitField0_ & 0x00000010) == 0x00000010)) {
	            file_ = Collections.unmodifiableList(file_);
	            bitField0_ = (bitField0_ & ~0x00000010);
	          }
	          result.file_ = file_;
	        } else {
	          result.file_ = fileBuilder_.build();
	        }
	        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
	          to_bitField0_ |= 0x00000008;
	        }
	        result.fileData_ = fileData_;
	        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
	          to_bitField0_ |= 0x00000010;
	        }
	        result.errorCode_ = errorCode_;
	        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
	          to_bitField0_ |= 0x00000020;
	        }
	        // While a nested builder exists, versionInfo_ is null, so the value comes from that
	        // builder's build().
	        if (versionInfoBuilder_ == null) {
	          result.versionInfo_ = versionInfo_;
	        } else {
	          result.versionInfo_ = versionInfoBuilder_.build();
	        }
	        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
	          to_bitField0_ |= 0x00000040;
	        }
	        if (deviceInfoBuilder_ == null) {
	          result.deviceInfo_ = deviceInfo_;
	        } else {
	          result.deviceInfo_ = deviceInfoBuilder_.build();
	        }
	        // Only presence bits reach the message; none of the mutability bits do.
	        result.bitField0_ = to_bitField0_;
	        // Marks the builder clean, so the next change notifies its parent again through
	        // onChanged.
	        onBuilt();
	        return result;
	      }

	      /**
	       * Typed fast path when other is a Message of this type. Any other message type falls
	       * back to the superclass's descriptor-driven merge.
	       */
	      public Builder mergeFrom(com.google.protobuf.Message other) {
	        if (other instanceof Message) {
	          return mergeFrom((Message)other);
	        } else {
	          super.mergeFrom(other);
	          return this;
	        }
	      }

	      /**
	       * Enums, info and fileData present in other overwrite ours, repeated fields append,
	       * sub-messages merge field by field and unknown fields merge. The identity check against
	       * the default instance skips the empty case.
	       */
	      public Builder mergeFrom(Message other) {
	        if (other == Message.getDefaultInstance()) return this;
	        if (other.hasAction()) {
	          setAction(other.getAction());
	        }
	        if (other.hasState()) {
	          setState(other.getState());
	        }
	        // Copies info_ as it is stored, String or ByteString, without decoding. The bit is set
	        // directly because setInfo only accepts a String.
	        if (other.hasInfo()) {
	          bitField0_ |= 0x00000004;
	          info_ = other.info_;
	          onChanged();
	        }
	        // When our list is empty, other's list is shared and the mutable bit cleared, so a
	        // later add copies it first. Otherwise ours is made mutable and other's elements are
	        // appended; for example, [a] merged with [b, c] gives [a, b, c].
	        if (!other.strList_.isEmpty()) {
	          if (strList_.isEmpty()) {
	            strList_ = other.strList_;
	            bitField0_ = (bitField0_ & ~0x00000008);
	          } else {
	            ensureStrListIsMutable();
	            strList_.addAll(other.strList_);
	          }
	          onChanged();
	        }
	        if (fileBuilder_ == null) {
	          if (!other.file_.isEmpty()) {
	            if (file_.isEmpty()) {
	              file_ = other.file_;
	              bitField0_ = (bitField0_ & ~0x00000010);
	            } else {
	              ensureFileIsMutable();
	              file_.addAll(other.file_);
	            }
	            onChanged();
	          }
	        } else {
	          // If a field builder exists but is empty, it is discarded and other's list adopted,
	          // and a new one is made only when the runtime flag requires it. A non-empty field
	          // builder appends other's messages instead.
	          if (!other.file_.isEmpty()) {
	            if (fileBuilder_.isEmpty()) {
	              fileBuilder_.dispose();
	              fileBuilder_ = null;
	              file_ = other.file_;
	              bitField0_ = (bitField0_ & ~0x00000010);
	              fileBuilder_ = 
	                GeneratedMessage.alwaysUseFieldBuilders ?
	                   getFileFieldBuilder() : null;
	            } else {
	              fileBuilder_.addAllMessages(other.file_);
	            }
	          }
	        }
	        if (other.hasFileData()) {
	          setFileData(other.getFileData());
	        }
	        if (other.hasErrorCode()) {
	          setErrorCode(other.getErrorCode());
	        }
	        // Merges into the existing VersionInfo instead of replacing it, matching how the
	        // parser treats a repeated field 8.
	        if (other.hasVersionInfo()) {
	          mergeVersionInfo(other.getVersionInfo());
	        }
	        if (other.hasDeviceInfo()) {
	          mergeDeviceInfo(other.getDeviceInfo());
	        }
	        // Unknown fields of both sides are combined rather than replaced.
	        this.mergeUnknownFields(other.getUnknownFields());
	        return this;
	      }

	      public final boolean isInitialized() {
	        // No required fields, so a builder is always complete.
	        return true;
	      }

	      /**
	       * Parses a whole message and merges it in. On a parse error the finally block still
	       * merges whatever was read before the failure, then the exception propagates, so the
	       * builder is left holding a partial result.
	       */
	      public Builder mergeFrom(
	          CodedInputStream input,
	          ExtensionRegistryLite extensionRegistry)
	          throws IOException {
	        Message parsedMessage = null;
	        try {
	          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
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
	      /**
	       * Builder bits: 0x01 action, 0x02 state, 0x04 info, 0x08 strList_ is a private mutable
	       * list, 0x10 file_ is a private mutable list, 0x20 fileData, 0x40 errorCode, 0x80
	       * versionInfo and 0x100 deviceInfo.
	       */
	      public int bitField0_;

	      public ActionType action_ = ActionType.DEFAULT;
	      /**
	       * <code>optional .Proto.Message.ActionType action = 1 [default = DEFAULT];</code>
	       */
	      public boolean hasAction() {
	        return ((bitField0_ & 0x00000001) == 0x00000001);
	      }
	      /**
	       * <code>optional .Proto.Message.ActionType action = 1 [default = DEFAULT];</code>
	       */
	      public ActionType getAction() {
	        return action_;
	      }
	      /**
	       * <code>optional .Proto.Message.ActionType action = 1 [default = DEFAULT];</code>
	       */
	      public Builder setAction(ActionType value) {
	        // Null is refused because writing the field calls getNumber() on it; clearAction
	        // returns the field to DEFAULT and clears its bit.
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        bitField0_ |= 0x00000001;
	        action_ = value;
	        // Notifies a parent builder, if there is one, that this nested value changed.
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional .Proto.Message.ActionType action = 1 [default = DEFAULT];</code>
	       */
	      public Builder clearAction() {
	        // Clears presence as well as resetting the value, so a later build writes nothing for
	        // field 1.
	        bitField0_ = (bitField0_ & ~0x00000001);
	        action_ = ActionType.DEFAULT;
	        onChanged();
	        return this;
	      }

	      public State state_ = State.ASK;
	      /**
	       * <code>optional .Proto.Message.State state = 2 [default = ASK];</code>
	       */
	      public boolean hasState() {
	        return ((bitField0_ & 0x00000002) == 0x00000002);
	      }
	      /**
	       * <code>optional .Proto.Message.State state = 2 [default = ASK];</code>
	       */
	      public State getState() {
	        return state_;
	      }
	      /**
	       * <code>optional .Proto.Message.State state = 2 [default = ASK];</code>
	       */
	      public Builder setState(State value) {
	        // Null is refused for the same reason as in setAction.
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        bitField0_ |= 0x00000002;
	        state_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional .Proto.Message.State state = 2 [default = ASK];</code>
	       */
	      public Builder clearState() {
	        // Resets to ASK and clears bit 0x02.
	        bitField0_ = (bitField0_ & ~0x00000002);
	        state_ = State.ASK;
	        onChanged();
	        return this;
	      }

	      /**
	       * Either a String or a ByteString, like the message field, and starts as the empty
	       * string.
	       */
	      public Object info_ = "";
	      /**
	       * <code>optional string info = 3;</code>
	       */
	      public boolean hasInfo() {
	        return ((bitField0_ & 0x00000004) == 0x00000004);
	      }
	      /**
	       * <code>optional string info = 3;</code>
	       */
	      public String getInfo() {
	        // Unlike the message getter, this caches the decoded String even when the bytes are
	        // not valid UTF-8. A later getInfoBytes then re-encodes the decoded text rather than
	        // the original bytes.
	        Object ref = info_;
	        if (!(ref instanceof String)) {
	          String s = ((ByteString) ref)
	              .toStringUtf8();
	          info_ = s;
	          return s;
	        } else {
	          return (String) ref;
	        }
	      }
	      /**
	       * <code>optional string info = 3;</code>
	       */
	      public ByteString
	          getInfoBytes() {
	        // Encodes a stored String once and keeps the ByteString for later calls.
	        Object ref = info_;
	        if (ref instanceof String) {
	          ByteString b = 
	              ByteString.copyFromUtf8(
	                  (String) ref);
	          info_ = b;
	          return b;
	        } else {
	          return (ByteString) ref;
	        }
	      }
	      /**
	       * <code>optional string info = 3;</code>
	       */
	      public Builder setInfo(
	          String value) {
	        // Null is refused, because the field is always written as UTF-8 bytes.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000004;
	        info_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string info = 3;</code>
	       */
	      public Builder clearInfo() {
	        bitField0_ = (bitField0_ & ~0x00000004);
	        // Resets to the default instance's value, which is the empty string.
	        info_ = getDefaultInstance().getInfo();
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string info = 3;</code>
	       */
	      public Builder setInfoBytes(
	          ByteString value) {
	        // Stores the bytes as given, with no UTF-8 check; getInfo decodes them later.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000004;
	        info_ = value;
	        onChanged();
	        return this;
	      }

	      /**
	       * Starts as the shared empty list. Bit 0x08 tells whether it has been replaced by a list
	       * this builder alone owns.
	       */
	      public LazyStringList strList_ = LazyStringArrayList.EMPTY;
	      /**
	       * Copy-on-write: while bit 0x08 is clear, strList_ may be the shared EMPTY list or a
	       * list shared with a built message, so it is copied before the first change and the bit
	       * set.
	       */
	      private void ensureStrListIsMutable() {
	        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
	          strList_ = new LazyStringArrayList(strList_);
	          bitField0_ |= 0x00000008;
	         }
	      }
	      /**
	       * <code>repeated string strList = 4;</code>
	       */
	      public List<String>
	          getStrListList() {
	        // Wrapped read-only so callers cannot change the list without going through
	        // ensureStrListIsMutable.
	        return Collections.unmodifiableList(strList_);
	      }
	      /**
	       * <code>repeated string strList = 4;</code>
	       */
	      public int getStrListCount() {
	        return strList_.size();
	      }
	      /**
	       * <code>repeated string strList = 4;</code>
	       */
	      public String getStrList(int index) {
	        return strList_.get(index);
	      }
	      /**
	       * <code>repeated string strList = 4;</code>
	       */
	      public ByteString
	          getStrListBytes(int index) {
	        return strList_.getByteString(index);
	      }
	      /**
	       * <code>repeated string strList = 4;</code>
	       */
	      public Builder setStrList(
	          int index, String value) {
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  ensureStrListIsMutable();
	        // The list's set throws IndexOutOfBoundsException for an index outside the current
	        // size.
	        strList_.set(index, value);
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>repeated string strList = 4;</code>
	       */
	      public Builder addStrList(
	          String value) {
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  ensureStrListIsMutable();
	        // Appends at the end, so elements keep the order in which they were added.
	        strList_.add(value);
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>repeated string strList = 4;</code>
	       */
	      public Builder addAllStrList(
	          Iterable<String> values) {
	        ensureStrListIsMutable();
	        // Copies each element of values into the list, which is now mutable.
	        AbstractMessageLite.Builder.addAll(
	            values, strList_);
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>repeated string strList = 4;</code>
	       */
	      public Builder clearStrList() {
	        // Points back to the shared empty list and clears the mutable bit, instead of emptying
	        // a list that a built message may still use.
	        strList_ = LazyStringArrayList.EMPTY;
	        bitField0_ = (bitField0_ & ~0x00000008);
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>repeated string strList = 4;</code>
	       */
	      public Builder addStrListBytes(
	          ByteString value) {
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  ensureStrListIsMutable();
	        // Stores the element as bytes; it is decoded to a String only when read.
	        strList_.add(value);
	        onChanged();
	        return this;
	      }

	      /**
	       * Starts as the shared empty list. Bit 0x10 tells whether it is a private copy, and the
	       * field is null once fileBuilder_ takes over.
	       */
	      public List<File> file_ =
	        Collections.emptyList();
	      /**
	       * Same copy-on-write rule as ensureStrListIsMutable, using bit 0x10.
	       */
	      private void ensureFileIsMutable() {
	        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
	          file_ = new ArrayList<File>(file_);
	          bitField0_ |= 0x00000010;
	         }
	      }

	      /**
	       * Once getFileFieldBuilder creates it, this owns the File entries and file_ becomes
	       * null. Every file accessor branches on whether it exists.
	       */
	      public RepeatedFieldBuilder<
	          File, File.Builder, FileOrBuilder> fileBuilder_;

	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public List<File> getFileList() {
	        if (fileBuilder_ == null) {
	          // Read-only view, so callers must go through the add, set and remove methods.
	          return Collections.unmodifiableList(file_);
	        } else {
	          return fileBuilder_.getMessageList();
	        }
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public int getFileCount() {
	        if (fileBuilder_ == null) {
	          return file_.size();
	        } else {
	          return fileBuilder_.getCount();
	        }
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public File getFile(int index) {
	        if (fileBuilder_ == null) {
	          return file_.get(index);
	        } else {
	          return fileBuilder_.getMessage(index);
	        }
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public Builder setFile(
	          int index, File value) {
	        // Without a field builder, the value is null-checked here and the list copied if it is
	        // still shared. With one, the value is handed to the field builder.
	        if (fileBuilder_ == null) {
	          if (value == null) {
	            throw new NullPointerException();
	          }
	          ensureFileIsMutable();
	          file_.set(index, value);
	          onChanged();
	        } else {
	          fileBuilder_.setMessage(index, value);
	        }
	        return this;
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public Builder setFile(
	          int index, File.Builder builderForValue) {
	        // Builds the File now, so later changes to builderForValue do not reach this message.
	        if (fileBuilder_ == null) {
	          ensureFileIsMutable();
	          file_.set(index, builderForValue.build());
	          onChanged();
	        } else {
	          fileBuilder_.setMessage(index, builderForValue.build());
	        }
	        return this;
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public Builder addFile(File value) {
	        // Appends at the end; the list is copied first if it is still shared.
	        if (fileBuilder_ == null) {
	          if (value == null) {
	            throw new NullPointerException();
	          }
	          ensureFileIsMutable();
	          file_.add(value);
	          onChanged();
	        } else {
	          fileBuilder_.addMessage(value);
	        }
	        return this;
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public Builder addFile(
	          int index, File value) {
	        // Inserts at index and shifts later entries up by one, so inserting at 0 into [x, y]
	        // gives [value, x, y].
	        if (fileBuilder_ == null) {
	          if (value == null) {
	            throw new NullPointerException();
	          }
	          ensureFileIsMutable();
	          file_.add(index, value);
	          onChanged();
	        } else {
	          fileBuilder_.addMessage(index, value);
	        }
	        return this;
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public Builder addFile(
	          File.Builder builderForValue) {
	        // Builds the File now and appends the snapshot.
	        if (fileBuilder_ == null) {
	          ensureFileIsMutable();
	          file_.add(builderForValue.build());
	          onChanged();
	        } else {
	          fileBuilder_.addMessage(builderForValue.build());
	        }
	        return this;
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public Builder addFile(
	          int index, File.Builder builderForValue) {
	        if (fileBuilder_ == null) {
	          ensureFileIsMutable();
	          file_.add(index, builderForValue.build());
	          onChanged();
	        } else {
	          fileBuilder_.addMessage(index, builderForValue.build());
	        }
	        return this;
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public Builder addAllFile(
	          Iterable<? extends File> values) {
	        // Appends all of values in iteration order.
	        if (fileBuilder_ == null) {
	          ensureFileIsMutable();
	          AbstractMessageLite.Builder.addAll(
	              values, file_);
	          onChanged();
	        } else {
	          fileBuilder_.addAllMessages(values);
	        }
	        return this;
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public Builder clearFile() {
	        // Drops the list and clears bit 0x10 rather than emptying a list that a built message
	        // may share.
	        if (fileBuilder_ == null) {
	          file_ = Collections.emptyList();
	          bitField0_ = (bitField0_ & ~0x00000010);
	          onChanged();
	        } else {
	          fileBuilder_.clear();
	        }
	        return this;
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public Builder removeFile(int index) {
	        // Copies the list if it is shared, then removes the entry at index, shifting later
	        // entries down.
	        if (fileBuilder_ == null) {
	          ensureFileIsMutable();
	          file_.remove(index);
	          onChanged();
	        } else {
	          fileBuilder_.remove(index);
	        }
	        return this;
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public File.Builder getFileBuilder(
	          int index) {
	        // Switches this builder's file field to builder mode for good. Edits made through the
	        // returned nested builder appear in later builds.
	        return getFileFieldBuilder().getBuilder(index);
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public FileOrBuilder getFileOrBuilder(
	          int index) {
	        // Reads a live entry without building it when a field builder exists.
	        if (fileBuilder_ == null) {
	          return file_.get(index);
	        } else {
	          return fileBuilder_.getMessageOrBuilder(index);
	        }
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public List<? extends FileOrBuilder> 
	           getFileOrBuilderList() {
	        // Live view of the entries while a field builder exists; otherwise a read-only view of
	        // file_.
	        if (fileBuilder_ != null) {
	          return fileBuilder_.getMessageOrBuilderList();
	        } else {
	          return Collections.unmodifiableList(file_);
	        }
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public File.Builder addFileBuilder() {
	        // Appends a default File entry and returns its builder. Its fileName starts as
	        // "temp.temp", the File default.
	        return getFileFieldBuilder().addBuilder(
	            File.getDefaultInstance());
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public File.Builder addFileBuilder(
	          int index) {
	        // Inserts a default entry at index and returns its builder.
	        return getFileFieldBuilder().addBuilder(
	            index, File.getDefaultInstance());
	      }
	      /**
	       * <code>repeated .Proto.File file = 5;</code>
	       */
	      public List<File.Builder> 
	           getFileBuilderList() {
	        // Forces builder mode and returns one builder per entry.
	        return getFileFieldBuilder().getBuilderList();
	      }
	      /**
	       * Creates the RepeatedFieldBuilder from the current list, telling it through bit 0x10
	       * whether the list is already private. file_ is then set to null so no stale list is
	       * read.
	       */
	      private RepeatedFieldBuilder<
	          File, File.Builder, FileOrBuilder>
	          getFileFieldBuilder() {
	        if (fileBuilder_ == null) {
	          fileBuilder_ = new RepeatedFieldBuilder<
	              File, File.Builder, FileOrBuilder>(
	                  file_,
	                  ((bitField0_ & 0x00000010) == 0x00000010),
	                  getParentForChildren(),
	                  isClean());
	          file_ = null;
	        }
	        return fileBuilder_;
	      }

	      /**
	       * Starts as ByteString.EMPTY.
	       */
	      public ByteString fileData_ = ByteString.EMPTY;
	      /**
	       * <code>optional bytes fileData = 6;</code>
	       */
	      public boolean hasFileData() {
	        // Bit 0x20 in the builder; buildPartial moves it to 0x08 in the message.
	        return ((bitField0_ & 0x00000020) == 0x00000020);
	      }
	      /**
	       * <code>optional bytes fileData = 6;</code>
	       */
	      public ByteString getFileData() {
	        return fileData_;
	      }
	      /**
	       * <code>optional bytes fileData = 6;</code>
	       */
	      public Builder setFileData(ByteString value) {
	        // Null is refused; an empty ByteString is accepted and still sets bit 0x20.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000020;
	        fileData_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional bytes fileData = 6;</code>
	       */
	      public Builder clearFileData() {
	        bitField0_ = (bitField0_ & ~0x00000020);
	        // Resets to the default instance's value, ByteString.EMPTY.
	        fileData_ = getDefaultInstance().getFileData();
	        onChanged();
	        return this;
	      }

	      public ErrorCode errorCode_ = ErrorCode.NO_ERR;
	      /**
	       * <code>optional .Proto.Message.ErrorCode errorCode = 7 [default = NO_ERR];</code>
	       */
	      public boolean hasErrorCode() {
	        // Bit 0x40 in the builder; the message uses 0x10.
	        return ((bitField0_ & 0x00000040) == 0x00000040);
	      }
	      /**
	       * <code>optional .Proto.Message.ErrorCode errorCode = 7 [default = NO_ERR];</code>
	       */
	      public ErrorCode getErrorCode() {
	        return errorCode_;
	      }
	      /**
	       * <code>optional .Proto.Message.ErrorCode errorCode = 7 [default = NO_ERR];</code>
	       */
	      public Builder setErrorCode(ErrorCode value) {
	        // Null is refused because writing the field calls getNumber() on it.
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        bitField0_ |= 0x00000040;
	        errorCode_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional .Proto.Message.ErrorCode errorCode = 7 [default = NO_ERR];</code>
	       */
	      public Builder clearErrorCode() {
	        bitField0_ = (bitField0_ & ~0x00000040);
	        // NO_ERR is the default, so getErrorCode returns NO_ERR after this, with hasErrorCode
	        // false.
	        errorCode_ = ErrorCode.NO_ERR;
	        onChanged();
	        return this;
	      }

	      /**
	       * Holds the value while no nested builder exists. Once versionInfoBuilder_ is created
	       * this becomes null and the nested builder holds the value.
	       */
	      public VersionInfo versionInfo_ = VersionInfo.getDefaultInstance();
	      public SingleFieldBuilder<
	          VersionInfo, VersionInfo.Builder, VersionInfoOrBuilder> versionInfoBuilder_;
	      /**
	       * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	       */
	      public boolean hasVersionInfo() {
	        // Bit 0x80 in the builder; the message uses 0x20.
	        return ((bitField0_ & 0x00000080) == 0x00000080);
	      }
	      /**
	       * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	       */
	      public VersionInfo getVersionInfo() {
	        // Reads from whichever holder is active, the plain field or the nested builder.
	        if (versionInfoBuilder_ == null) {
	          return versionInfo_;
	        } else {
	          return versionInfoBuilder_.getMessage();
	        }
	      }
	      /**
	       * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	       */
	      public Builder setVersionInfo(VersionInfo value) {
	        // Replaces any previous value entirely. Contrast this with mergeVersionInfo, which
	        // combines the two.
	        if (versionInfoBuilder_ == null) {
	          if (value == null) {
	            throw new NullPointerException();
	          }
	          versionInfo_ = value;
	          onChanged();
	        } else {
	          versionInfoBuilder_.setMessage(value);
	        }
	        bitField0_ |= 0x00000080;
	        return this;
	      }
	      /**
	       * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	       */
	      public Builder setVersionInfo(
	          VersionInfo.Builder builderForValue) {
	        // Takes a snapshot by building builderForValue now.
	        if (versionInfoBuilder_ == null) {
	          versionInfo_ = builderForValue.build();
	          onChanged();
	        } else {
	          versionInfoBuilder_.setMessage(builderForValue.build());
	        }
	        bitField0_ |= 0x00000080;
	        return this;
	      }
	      /**
	       * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	       */
	      public Builder mergeVersionInfo(VersionInfo value) {
	        // When a non-default value is already present, the fields set in value overwrite the
	        // matching fields and the rest survive; otherwise value is stored as it is. For
	        // example, a current pcCode of 3 merged with a value carrying only pcName keeps pcCode
	        // 3.
	        if (versionInfoBuilder_ == null) {
	          if (((bitField0_ & 0x00000080) == 0x00000080) &&
	              versionInfo_ != VersionInfo.getDefaultInstance()) {
	            versionInfo_ =
	              VersionInfo.newBuilder(versionInfo_).mergeFrom(value).buildPartial();
	          } else {
	            versionInfo_ = value;
	          }
	          onChanged();
	        } else {
	          versionInfoBuilder_.mergeFrom(value);
	        }
	        bitField0_ |= 0x00000080;
	        return this;
	      }
	      /**
	       * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	       */
	      public Builder clearVersionInfo() {
	        // Resets to the default instance, or clears the nested builder in place, and clears
	        // bit 0x80.
	        if (versionInfoBuilder_ == null) {
	          versionInfo_ = VersionInfo.getDefaultInstance();
	          onChanged();
	        } else {
	          versionInfoBuilder_.clear();
	        }
	        bitField0_ = (bitField0_ & ~0x00000080);
	        return this;
	      }
	      /**
	       * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	       */
	      public VersionInfo.Builder getVersionInfoBuilder() {
	        // Marks the field present before handing out the nested builder, so the field counts
	        // as set even if the caller never edits it.
	        bitField0_ |= 0x00000080;
	        onChanged();
	        return getVersionInfoFieldBuilder().getBuilder();
	      }
	      /**
	       * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	       */
	      public VersionInfoOrBuilder getVersionInfoOrBuilder() {
	        // Returns a live view while a nested builder exists, without building.
	        if (versionInfoBuilder_ != null) {
	          return versionInfoBuilder_.getMessageOrBuilder();
	        } else {
	          return versionInfo_;
	        }
	      }
	      /**
	       * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	       */
	      private SingleFieldBuilder<
	          VersionInfo, VersionInfo.Builder, VersionInfoOrBuilder> 
	          getVersionInfoFieldBuilder() {
	        // Created on first request from the current value; afterwards versionInfo_ stays null
	        // and this builder owns the value.
	        if (versionInfoBuilder_ == null) {
	          versionInfoBuilder_ = new SingleFieldBuilder<
	              VersionInfo, VersionInfo.Builder, VersionInfoOrBuilder>(
	                  versionInfo_,
	                  getParentForChildren(),
	                  isClean());
	          versionInfo_ = null;
	        }
	        return versionInfoBuilder_;
	      }

	      /**
	       * Same structure as versionInfo_, for field 9.
	       */
	      public DeviceInfo deviceInfo_ = DeviceInfo.getDefaultInstance();
	      public SingleFieldBuilder<
	          DeviceInfo, DeviceInfo.Builder, DeviceInfoOrBuilder> deviceInfoBuilder_;
	      /**
	       * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	       */
	      public boolean hasDeviceInfo() {
	        // Bit 0x100 in the builder; the message uses 0x40.
	        return ((bitField0_ & 0x00000100) == 0x00000100);
	      }
	      /**
	       * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	       */
	      public DeviceInfo getDeviceInfo() {
	        if (deviceInfoBuilder_ == null) {
	          return deviceInfo_;
	        } else {
	          return deviceInfoBuilder_.getMessage();
	        }
	      }
	      /**
	       * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	       */
	      public Builder setDeviceInfo(DeviceInfo value) {
	        // Replaces any previous DeviceInfo entirely.
	        if (deviceInfoBuilder_ == null) {
	          if (value == null) {
	            throw new NullPointerException();
	          }
	          deviceInfo_ = value;
	          onChanged();
	        } else {
	          deviceInfoBuilder_.setMessage(value);
	        }
	        bitField0_ |= 0x00000100;
	        return this;
	      }
	      /**
	       * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	       */
	      public Builder setDeviceInfo(
	          DeviceInfo.Builder builderForValue) {
	        // Builds builderForValue now and stores the snapshot.
	        if (deviceInfoBuilder_ == null) {
	          deviceInfo_ = builderForValue.build();
	          onChanged();
	        } else {
	          deviceInfoBuilder_.setMessage(builderForValue.build());
	        }
	        bitField0_ |= 0x00000100;
	        return this;
	      }
	      /**
	       * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	       */
	      public Builder mergeDeviceInfo(DeviceInfo value) {
	        // Field-by-field merge when a non-default value is present. For example, current
	        // rooted true merged with a value carrying only displayWidth 720 keeps rooted true and
	        // sets the width.
	        if (deviceInfoBuilder_ == null) {
	          if (((bitField0_ & 0x00000100) == 0x00000100) &&
	              deviceInfo_ != DeviceInfo.getDefaultInstance()) {
	            deviceInfo_ =
	              DeviceInfo.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
	          } else {
	            deviceInfo_ = value;
	          }
	          onChanged();
	        } else {
	          deviceInfoBuilder_.mergeFrom(value);
	        }
	        bitField0_ |= 0x00000100;
	        return this;
	      }
	      /**
	       * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	       */
	      public Builder clearDeviceInfo() {
	        // Resets to the default instance, or clears the nested builder in place, and clears
	        // bit 0x100.
	        if (deviceInfoBuilder_ == null) {
	          deviceInfo_ = DeviceInfo.getDefaultInstance();
	          onChanged();
	        } else {
	          deviceInfoBuilder_.clear();
	        }
	        bitField0_ = (bitField0_ & ~0x00000100);
	        return this;
	      }
	      /**
	       * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	       */
	      public DeviceInfo.Builder getDeviceInfoBuilder() {
	        // Marks field 9 present before handing out the nested builder.
	        bitField0_ |= 0x00000100;
	        onChanged();
	        return getDeviceInfoFieldBuilder().getBuilder();
	      }
	      /**
	       * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	       */
	      public DeviceInfoOrBuilder getDeviceInfoOrBuilder() {
	        // Live view while a nested builder exists.
	        if (deviceInfoBuilder_ != null) {
	          return deviceInfoBuilder_.getMessageOrBuilder();
	        } else {
	          return deviceInfo_;
	        }
	      }
	      /**
	       * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	       */
	      private SingleFieldBuilder<
	          DeviceInfo, DeviceInfo.Builder, DeviceInfoOrBuilder> 
	          getDeviceInfoFieldBuilder() {
	        // Created lazily; afterwards deviceInfo_ stays null.
	        if (deviceInfoBuilder_ == null) {
	          deviceInfoBuilder_ = new SingleFieldBuilder<
	              DeviceInfo, DeviceInfo.Builder, DeviceInfoOrBuilder>(
	                  deviceInfo_,
	                  getParentForChildren(),
	                  isClean());
	          deviceInfo_ = null;
	        }
	        return deviceInfoBuilder_;
	      }

	      // @@protoc_insertion_point(builder_scope:Proto.Message)
	    }

	    static {
	      // Runs after the static fields above are set. initFields calls
	      // VersionInfo.getDefaultInstance and DeviceInfo.getDefaultInstance, which initialize
	      // those classes first.
	      defaultInstance = new Message(true);
	      defaultInstance.initFields();
	    }

	    // @@protoc_insertion_point(class_scope:Proto.Message)
	  }
	  
	  /**
	   * Read view implemented by both Message and Message.Builder, so code that only reads fields
	   * can accept either one.
	   */
	  public interface MessageOrBuilder
	      extends com.google.protobuf.MessageOrBuilder {

	    /**
	     * <code>optional .Proto.Message.ActionType action = 1 [default = DEFAULT];</code>
	     */
	    boolean hasAction();
	    /**
	     * <code>optional .Proto.Message.ActionType action = 1 [default = DEFAULT];</code>
	     */
	    Message.ActionType getAction();

	    /**
	     * <code>optional .Proto.Message.State state = 2 [default = ASK];</code>
	     */
	    boolean hasState();
	    /**
	     * <code>optional .Proto.Message.State state = 2 [default = ASK];</code>
	     */
	    Message.State getState();

	    /**
	     * <code>optional string info = 3;</code>
	     */
	    boolean hasInfo();
	    /**
	     * <code>optional string info = 3;</code>
	     */
	    String getInfo();
	    /**
	     * <code>optional string info = 3;</code>
	     */
	    ByteString
	        getInfoBytes();

	    /**
	     * <code>repeated string strList = 4;</code>
	     */
	    List<String>
	        getStrListList();
	    /**
	     * <code>repeated string strList = 4;</code>
	     */
	    int getStrListCount();
	    /**
	     * <code>repeated string strList = 4;</code>
	     */
	    String getStrList(int index);
	    /**
	     * <code>repeated string strList = 4;</code>
	     */
	    ByteString
	        getStrListBytes(int index);

	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    List<File> 
	        getFileList();
	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    File getFile(int index);
	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    int getFileCount();
	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    List<? extends FileOrBuilder> 
	        getFileOrBuilderList();
	    /**
	     * <code>repeated .Proto.File file = 5;</code>
	     */
	    FileOrBuilder getFileOrBuilder(
	        int index);

	    /**
	     * <code>optional bytes fileData = 6;</code>
	     */
	    boolean hasFileData();
	    /**
	     * <code>optional bytes fileData = 6;</code>
	     */
	    ByteString getFileData();

	    /**
	     * <code>optional .Proto.Message.ErrorCode errorCode = 7 [default = NO_ERR];</code>
	     */
	    boolean hasErrorCode();
	    /**
	     * <code>optional .Proto.Message.ErrorCode errorCode = 7 [default = NO_ERR];</code>
	     */
	    Message.ErrorCode getErrorCode();

	    /**
	     * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	     */
	    boolean hasVersionInfo();
	    /**
	     * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	     */
	    VersionInfo getVersionInfo();
	    /**
	     * <code>optional .Proto.VersionInfo versionInfo = 8;</code>
	     */
	    VersionInfoOrBuilder getVersionInfoOrBuilder();

	    /**
	     * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	     */
	    boolean hasDeviceInfo();
	    /**
	     * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	     */
	    DeviceInfo getDeviceInfo();
	    /**
	     * <code>optional .Proto.DeviceInfo deviceInfo = 9;</code>
	     */
	    DeviceInfoOrBuilder getDeviceInfoOrBuilder();
	  }
	  
	  /**
	   * Protobuf type {@code Proto.DeviceInfo}
	   */
	  public  static final class DeviceInfo extends
	      GeneratedMessage implements
	      // @@protoc_insertion_point(message_implements:Proto.DeviceInfo)
	      DeviceInfoOrBuilder {
	    // Use DeviceInfo.newBuilder() to construct.
	    private DeviceInfo(GeneratedMessage.Builder<?> builder) {
	      // Like Message, it takes the unknown fields from the builder so they survive a build.
	      super(builder);
	      this.unknownFields = builder.getUnknownFields();
	    }
	    /**
	     * Creates defaultInstance in the static block below.
	     */
	    public DeviceInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

	    /**
	     * Shared empty DeviceInfo: separator is "/", the paths are empty, the numbers are 0 and
	     * rooted is false, with no bits set.
	     */
	    public static final DeviceInfo defaultInstance;
	    public static DeviceInfo getDefaultInstance() {
	      return defaultInstance;
	    }

	    public DeviceInfo getDefaultInstanceForType() {
	      return defaultInstance;
	    }

	    /**
	     * Unrecognized input, written again at the end of writeTo.
	     */
	    public final UnknownFieldSet unknownFields;
	    @Override
	    public final UnknownFieldSet getUnknownFields() {
	      return this.unknownFields;
	    }
	    /**
	     * Same loop as Message's, with scalar and string fields only. Tag 8 is rooted as a bool
	     * varint, 16 and 24 are the display sizes as varints, and 34, 42 and 50 are sdPath,
	     * defPath and separator as raw bytes. A field seen twice keeps its last value.
	     */
	    private DeviceInfo(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      // Defaults first, so separator reads "/" when absent.
	      initFields();
	      UnknownFieldSet.Builder unknownFields =
	          UnknownFieldSet.newBuilder();
	      try {
	        boolean done = false;
	        while (!done) {
	          int tag = input.readTag();
	          switch (tag) {
	            case 0:
	              done = true;
	              break;
	            default: {
	              if (!parseUnknownField(input, unknownFields,
	                                     extensionRegistry, tag)) {
	                done = true;
	              }
	              break;
	            }
	            case 8: {
	              bitField0_ |= 0x00000001;
	              // readBool treats any non-zero varint as true.
	              rooted_ = input.readBool();
	              break;
	            }
	            case 16: {
	              bitField0_ |= 0x00000002;
	              // readInt32 accepts negative values, which occupy ten bytes on the wire.
	              displayWidth_ = input.readInt32();
	              break;
	            }
	            case 24: {
	              bitField0_ |= 0x00000004;
	              displayHeight_ = input.readInt32();
	              break;
	            }
	            case 34: {
	              bitField0_ |= 0x00000008;
	              // Raw bytes are kept; getSdPath decodes them on first use.
	              sdPath_ = input.readBytes();
	              break;
	            }
	            case 42: {
	              bitField0_ |= 0x00000010;
	              defPath_ = input.readBytes();
	              break;
	            }
	            case 50: {
	              bitField0_ |= 0x00000020;
	              separator_ = input.readBytes();
	              break;
	            }
	          }
	        }
	      } catch (InvalidProtocolBufferException e) {
	        // The partial DeviceInfo travels with the exception, so a merging builder keeps what
	        // was read.
	        throw e.setUnfinishedMessage(this);
	      } catch (IOException e) {
	        throw new InvalidProtocolBufferException(
	            e.getMessage()).setUnfinishedMessage(this);
	      } finally {
	        // Runs on failure too, so the partial message has its unknown fields set.
	        this.unknownFields = unknownFields.build();
	        makeExtensionsImmutable();
	      }
	    }
	    public static final Descriptors.Descriptor
	        getDescriptor() {
	      // Index 2 among the file's message types, reached through Proto.
	      return Proto.internal_static_Proto_DeviceInfo_descriptor;
	    }

	    @Override
	    public FieldAccessorTable
	        internalGetFieldAccessorTable() {
	      // Binds accessor names to DeviceInfo and DeviceInfo.Builder on first use.
	      return Proto.internal_static_Proto_DeviceInfo_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	              DeviceInfo.class, Builder.class);
	    }

	    /**
	     * Entry point for every DeviceInfo parse overload; it runs the parsing constructor above.
	     */
	    public static Parser<DeviceInfo> PARSER =
	        new AbstractParser<DeviceInfo>() {
	      public DeviceInfo parsePartialFrom(
	          CodedInputStream input,
	          ExtensionRegistryLite extensionRegistry)
	          throws InvalidProtocolBufferException {
	        return new DeviceInfo(input, extensionRegistry);
	      }
	    };

	    @Override
	    public Parser<DeviceInfo> getParserForType() {
	      return PARSER;
	    }

	    /**
	     * Bits: 0x01 rooted, 0x02 displayWidth, 0x04 displayHeight, 0x08 sdPath, 0x10 defPath and
	     * 0x20 separator. With no repeated fields, the builder uses the same layout.
	     */
	    public int bitField0_;
	    public static final int ROOTED_FIELD_NUMBER = 1;
	    public boolean rooted_;
	    /**
	     * <code>optional bool rooted = 1 [default = false];</code>
	     */
	    public boolean hasRooted() {
	      return ((bitField0_ & 0x00000001) == 0x00000001);
	    }
	    /**
	     * <code>optional bool rooted = 1 [default = false];</code>
	     */
	    public boolean getRooted() {
	      // Returns false when absent, so only hasRooted tells an explicit false from a missing
	      // field.
	      return rooted_;
	    }

	    public static final int DISPLAYWIDTH_FIELD_NUMBER = 2;
	    public int displayWidth_;
	    /**
	     * <code>optional int32 displayWidth = 2 [default = 0];</code>
	     */
	    public boolean hasDisplayWidth() {
	      return ((bitField0_ & 0x00000002) == 0x00000002);
	    }
	    /**
	     * <code>optional int32 displayWidth = 2 [default = 0];</code>
	     */
	    public int getDisplayWidth() {
	      // Returns 0 when absent.
	      return displayWidth_;
	    }

	    public static final int DISPLAYHEIGHT_FIELD_NUMBER = 3;
	    public int displayHeight_;
	    /**
	     * <code>optional int32 displayHeight = 3 [default = 0];</code>
	     */
	    public boolean hasDisplayHeight() {
	      return ((bitField0_ & 0x00000004) == 0x00000004);
	    }
	    /**
	     * <code>optional int32 displayHeight = 3 [default = 0];</code>
	     */
	    public int getDisplayHeight() {
	      // Returns 0 when absent.
	      return displayHeight_;
	    }

	    public static final int SDPATH_FIELD_NUMBER = 4;
	    /**
	     * String or ByteString, converted lazily in the two methods below.
	     */
	    public Object sdPath_;
	    /**
	     * <code>optional string sdPath = 4 [default = ""];</code>
	     */
	    public boolean hasSdPath() {
	      return ((bitField0_ & 0x00000008) == 0x00000008);
	    }
	    /**
	     * <code>optional string sdPath = 4 [default = ""];</code>
	     */
	    public String getSdPath() {
	      // Decodes on first access and caches the String only when the bytes are valid UTF-8, as
	      // Message.getInfo does.
	      Object ref = sdPath_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = 
	            (ByteString) ref;
	        String s = bs.toStringUtf8();
	        if (bs.isValidUtf8()) {
	          sdPath_ = s;
	        }
	        return s;
	      }
	    }
	    /**
	     * <code>optional string sdPath = 4 [default = ""];</code>
	     */
	    public ByteString
	        getSdPathBytes() {
	      // Encodes once and caches the bytes for sizing and writing.
	      Object ref = sdPath_;
	      if (ref instanceof String) {
	        ByteString b = 
	            ByteString.copyFromUtf8(
	                (String) ref);
	        sdPath_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    public static final int DEFPATH_FIELD_NUMBER = 5;
	    /**
	     * Same String or ByteString storage as sdPath_.
	     */
	    public Object defPath_;
	    /**
	     * <code>optional string defPath = 5 [default = ""];</code>
	     */
	    public boolean hasDefPath() {
	      return ((bitField0_ & 0x00000010) == 0x00000010);
	    }
	    /**
	     * <code>optional string defPath = 5 [default = ""];</code>
	     */
	    public String getDefPath() {
	      // Same lazy decode, caching only valid UTF-8.
	      Object ref = defPath_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = 
	            (ByteString) ref;
	        String s = bs.toStringUtf8();
	        if (bs.isValidUtf8()) {
	          defPath_ = s;
	        }
	        return s;
	      }
	    }
	    /**
	     * <code>optional string defPath = 5 [default = ""];</code>
	     */
	    public ByteString
	        getDefPathBytes() {
	      // Encodes once and caches the bytes.
	      Object ref = defPath_;
	      if (ref instanceof String) {
	        ByteString b = 
	            ByteString.copyFromUtf8(
	                (String) ref);
	        defPath_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    public static final int SEPARATOR_FIELD_NUMBER = 6;
	    /**
	     * Holds "/" from initFields until field 6 arrives.
	     */
	    public Object separator_;
	    /**
	     * <code>optional string separator = 6 [default = "/"];</code>
	     */
	    public boolean hasSeparator() {
	      return ((bitField0_ & 0x00000020) == 0x00000020);
	    }
	    /**
	     * <code>optional string separator = 6 [default = "/"];</code>
	     */
	    public String getSeparator() {
	      // Returns "/" when absent. A received empty string stays empty, with hasSeparator true.
	      Object ref = separator_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = 
	            (ByteString) ref;
	        String s = bs.toStringUtf8();
	        if (bs.isValidUtf8()) {
	          separator_ = s;
	        }
	        return s;
	      }
	    }
	    /**
	     * <code>optional string separator = 6 [default = "/"];</code>
	     */
	    public ByteString
	        getSeparatorBytes() {
	      // Encodes once and caches the bytes.
	      Object ref = separator_;
	      if (ref instanceof String) {
	        ByteString b = 
	            ByteString.copyFromUtf8(
	                (String) ref);
	        separator_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    /**
	     * Sets defaults without marking any field present.
	     */
	    private void initFields() {
	      rooted_ = false;
	      displayWidth_ = 0;
	      displayHeight_ = 0;
	      sdPath_ = "";
	      defPath_ = "";
	      separator_ = "/";
	    }
	    /**
	     * No required fields, so this cache only ever settles on 1.
	     */
	    public byte memoizedIsInitialized = -1;
	    public final boolean isInitialized() {
	      byte isInitialized = memoizedIsInitialized;
	      if (isInitialized != -1) return isInitialized == 1;

	      memoizedIsInitialized = 1;
	      return true;
	    }

	    /**
	     * Writes fields in number order, each one only when its bit is set. A field set to its
	     * default value is still written when its bit is on; for example, setRooted(false) emits 2
	     * bytes.
	     */
	    public void writeTo(CodedOutputStream output)
	                        throws IOException {
	      // Fills the size cache before writing.
	      getSerializedSize();
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        output.writeBool(1, rooted_);
	      }
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        output.writeInt32(2, displayWidth_);
	      }
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        output.writeInt32(3, displayHeight_);
	      }
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        output.writeBytes(4, getSdPathBytes());
	      }
	      if (((bitField0_ & 0x00000010) == 0x00000010)) {
	        output.writeBytes(5, getDefPathBytes());
	      }
	      if (((bitField0_ & 0x00000020) == 0x00000020)) {
	        output.writeBytes(6, getSeparatorBytes());
	      }
	      // Unknown fields go last.
	      getUnknownFields().writeTo(output);
	    }

	    /**
	     * -1 until the first call; the value is reused afterwards.
	     */
	    public int memoizedSerializedSize = -1;
	    public int getSerializedSize() {
	      int size = memoizedSerializedSize;
	      if (size != -1) return size;

	      size = 0;
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        size += CodedOutputStream
	          .computeBoolSize(1, rooted_);
	      }
	      // One tag byte plus the varint. A width of 1080 needs 2 varint bytes because it is above
	      // 127, making 3 bytes in all, while a negative value takes 10 varint bytes.
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        size += CodedOutputStream
	          .computeInt32Size(2, displayWidth_);
	      }
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        size += CodedOutputStream
	          .computeInt32Size(3, displayHeight_);
	      }
	      // getSdPathBytes caches the encoded bytes, so writeTo reuses them.
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        size += CodedOutputStream
	          .computeBytesSize(4, getSdPathBytes());
	      }
	      if (((bitField0_ & 0x00000010) == 0x00000010)) {
	        size += CodedOutputStream
	          .computeBytesSize(5, getDefPathBytes());
	      }
	      if (((bitField0_ & 0x00000020) == 0x00000020)) {
	        size += CodedOutputStream
	          .computeBytesSize(6, getSeparatorBytes());
	      }
	      size += getUnknownFields().getSerializedSize();
	      memoizedSerializedSize = size;
	      return size;
	    }

	    public static final long serialVersionUID = 0L;
	    /**
	     * Java serialization is delegated to GeneratedMessage's replacement form.
	     */
	    @Override
	    public Object writeReplace()
	        throws ObjectStreamException {
	      return super.writeReplace();
	    }

	    /**
	     * All parse overloads delegate to PARSER and throw InvalidProtocolBufferException on
	     * malformed input.
	     */
	    public static DeviceInfo parseFrom(
	        ByteString data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static DeviceInfo parseFrom(
	        ByteString data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static DeviceInfo parseFrom(byte[] data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static DeviceInfo parseFrom(
	        byte[] data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static DeviceInfo parseFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static DeviceInfo parseFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }
	    /**
	     * Reads one length-prefixed DeviceInfo from a stream and returns null at the end of the
	     * stream.
	     */
	    public static DeviceInfo parseDelimitedFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input);
	    }
	    public static DeviceInfo parseDelimitedFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input, extensionRegistry);
	    }
	    public static DeviceInfo parseFrom(
	        CodedInputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static DeviceInfo parseFrom(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }

	    /**
	     * Fresh builder with the defaults from the field initializers.
	     */
	    public static Builder newBuilder() { return Builder.create(); }
	    public Builder newBuilderForType() { return newBuilder(); }
	    /**
	     * Copies the prototype's present fields into a new builder.
	     */
	    public static Builder newBuilder(DeviceInfo prototype) {
	      return newBuilder().mergeFrom(prototype);
	    }
	    public Builder toBuilder() { return newBuilder(this); }

	    /**
	     * Builder tied to a parent, used when editing DeviceInfo as Message's field 9.
	     */
	    @Override
	    public Builder newBuilderForType(
	        BuilderParent parent) {
	      Builder builder = new Builder(parent);
	      return builder;
	    }
	    /**
	     * Protobuf type {@code Proto.DeviceInfo}
	     */
	    public  static final class Builder extends
	        GeneratedMessage.Builder<Builder> implements
	        // @@protoc_insertion_point(builder_implements:Proto.DeviceInfo)
	        DeviceInfoOrBuilder {
	      public static final Descriptors.Descriptor
	          getDescriptor() {
	        // Same descriptor as DeviceInfo.getDescriptor.
	        return Proto.internal_static_Proto_DeviceInfo_descriptor;
	      }

	      public FieldAccessorTable
	          internalGetFieldAccessorTable() {
	        // Same accessor table, bound to DeviceInfo and this Builder.
	        return Proto.internal_static_Proto_DeviceInfo_fieldAccessorTable
	            .ensureFieldAccessorsInitialized(
	                DeviceInfo.class, Builder.class);
	      }

	      public Builder() {
	        // The field initializers below hold the defaults.
	        maybeForceBuilderInitialization();
	      }

	      private Builder(
	          BuilderParent parent) {
	        super(parent);
	        maybeForceBuilderInitialization();
	      }
	      /**
	       * Empty: DeviceInfo has no nested message fields, so there are no field builders to
	       * create.
	       */
	      private void maybeForceBuilderInitialization() {
	      }
	      public static Builder create() {
	        return new Builder();
	      }

	      /**
	       * Resets every field to its default, with separator back to "/", and clears all six
	       * bits.
	       */
	      public Builder clear() {
	        super.clear();
	        rooted_ = false;
	        bitField0_ = (bitField0_ & ~0x00000001);
	        displayWidth_ = 0;
	        bitField0_ = (bitField0_ & ~0x00000002);
	        displayHeight_ = 0;
	        bitField0_ = (bitField0_ & ~0x00000004);
	        sdPath_ = "";
	        bitField0_ = (bitField0_ & ~0x00000008);
	        defPath_ = "";
	        bitField0_ = (bitField0_ & ~0x00000010);
	        separator_ = "/";
	        bitField0_ = (bitField0_ & ~0x00000020);
	        return this;
	      }

	      /**
	       * Copies through buildPartial and mergeFrom.
	       */
	      public Builder clone() {
	        return create().mergeFrom(buildPartial());
	      }

	      public Descriptors.Descriptor
	          getDescriptorForType() {
	        return Proto.internal_static_Proto_DeviceInfo_descriptor;
	      }

	      public DeviceInfo getDefaultInstanceForType() {
	        return DeviceInfo.getDefaultInstance();
	      }

	      /**
	       * Never throws in practice, because isInitialized always returns true.
	       */
	      public DeviceInfo build() {
	        DeviceInfo result = buildPartial();
	        if (!result.isInitialized()) {
	          throw newUninitializedMessageException(result);
	        }
	        return result;
	      }

	      /**
	       * Builder and message use the same bit layout here, so each bit is copied straight
	       * across. For example, builder bits 0x21 (rooted, separator) give message bits 0x21.
	       */
	      public DeviceInfo buildPartial() {
	        DeviceInfo result = new DeviceInfo(this);
	        int from_bitField0_ = bitField0_;
	        int to_bitField0_ = 0;
	        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
	          to_bitField0_ |= 0x00000001;
	        }
	        result.rooted_ = rooted_;
	        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
	          to_bitField0_ |= 0x00000002;
	        }
	        result.displayWidth_ = displayWidth_;
	        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
	          to_bitField0_ |= 0x00000004;
	        }
	        result.displayHeight_ = displayHeight_;
	        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
	          to_bitField0_ |= 0x00000008;
	        }
	        result.sdPath_ = sdPath_;
	        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
	          to_bitField0_ |= 0x00000010;
	        }
	        result.defPath_ = defPath_;
	        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
	          to_bitField0_ |= 0x00000020;
	        }
	        result.separator_ = separator_;
	        result.bitField0_ = to_bitField0_;
	        // Marks the builder clean for parent change tracking.
	        onBuilt();
	        return result;
	      }

	      /**
	       * Typed fast path for DeviceInfo; other message types use the superclass's reflective
	       * merge.
	       */
	      public Builder mergeFrom(com.google.protobuf.Message other) {
	        if (other instanceof DeviceInfo) {
	          return mergeFrom((DeviceInfo)other);
	        } else {
	          super.mergeFrom(other);
	          return this;
	        }
	      }

	      /**
	       * Each field present in other overwrites ours. Strings are copied as stored, String or
	       * ByteString, without decoding.
	       */
	      public Builder mergeFrom(DeviceInfo other) {
	        if (other == DeviceInfo.getDefaultInstance()) return this;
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
	          bitField0_ |= 0x00000008;
	          sdPath_ = other.sdPath_;
	          onChanged();
	        }
	        if (other.hasDefPath()) {
	          bitField0_ |= 0x00000010;
	          defPath_ = other.defPath_;
	          onChanged();
	        }
	        if (other.hasSeparator()) {
	          bitField0_ |= 0x00000020;
	          separator_ = other.separator_;
	          onChanged();
	        }
	        // Unknown fields of both sides are combined.
	        this.mergeUnknownFields(other.getUnknownFields());
	        return this;
	      }

	      public final boolean isInitialized() {
	        // No required fields.
	        return true;
	      }

	      /**
	       * Parses and merges. On error the partial result is merged before the exception
	       * propagates.
	       */
	      public Builder mergeFrom(
	          CodedInputStream input,
	          ExtensionRegistryLite extensionRegistry)
	          throws IOException {
	        DeviceInfo parsedMessage = null;
	        try {
	          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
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
	      /**
	       * Same bit layout as the message: 0x01 rooted through 0x20 separator.
	       */
	      public int bitField0_;

	      /**
	       * Java's default false matches the schema default.
	       */
	      public boolean rooted_ ;
	      /**
	       * <code>optional bool rooted = 1 [default = false];</code>
	       */
	      public boolean hasRooted() {
	        return ((bitField0_ & 0x00000001) == 0x00000001);
	      }
	      /**
	       * <code>optional bool rooted = 1 [default = false];</code>
	       */
	      public boolean getRooted() {
	        return rooted_;
	      }
	      /**
	       * <code>optional bool rooted = 1 [default = false];</code>
	       */
	      public Builder setRooted(boolean value) {
	        // Sets the bit even for false, so the field is written.
	        bitField0_ |= 0x00000001;
	        rooted_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional bool rooted = 1 [default = false];</code>
	       */
	      public Builder clearRooted() {
	        // Clears the bit and resets to false.
	        bitField0_ = (bitField0_ & ~0x00000001);
	        rooted_ = false;
	        onChanged();
	        return this;
	      }

	      /**
	       * Java's default 0 matches the schema default.
	       */
	      public int displayWidth_ ;
	      /**
	       * <code>optional int32 displayWidth = 2 [default = 0];</code>
	       */
	      public boolean hasDisplayWidth() {
	        return ((bitField0_ & 0x00000002) == 0x00000002);
	      }
	      /**
	       * <code>optional int32 displayWidth = 2 [default = 0];</code>
	       */
	      public int getDisplayWidth() {
	        return displayWidth_;
	      }
	      /**
	       * <code>optional int32 displayWidth = 2 [default = 0];</code>
	       */
	      public Builder setDisplayWidth(int value) {
	        // Any int is accepted, negative values included.
	        bitField0_ |= 0x00000002;
	        displayWidth_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional int32 displayWidth = 2 [default = 0];</code>
	       */
	      public Builder clearDisplayWidth() {
	        // Clears the bit and resets to 0.
	        bitField0_ = (bitField0_ & ~0x00000002);
	        displayWidth_ = 0;
	        onChanged();
	        return this;
	      }

	      /**
	       * Java's default 0 matches the schema default.
	       */
	      public int displayHeight_ ;
	      /**
	       * <code>optional int32 displayHeight = 3 [default = 0];</code>
	       */
	      public boolean hasDisplayHeight() {
	        return ((bitField0_ & 0x00000004) == 0x00000004);
	      }
	      /**
	       * <code>optional int32 displayHeight = 3 [default = 0];</code>
	       */
	      public int getDisplayHeight() {
	        return displayHeight_;
	      }
	      /**
	       * <code>optional int32 displayHeight = 3 [default = 0];</code>
	       */
	      public Builder setDisplayHeight(int value) {
	        // Any int is accepted.
	        bitField0_ |= 0x00000004;
	        displayHeight_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional int32 displayHeight = 3 [default = 0];</code>
	       */
	      public Builder clearDisplayHeight() {
	        // Clears the bit and resets to 0.
	        bitField0_ = (bitField0_ & ~0x00000004);
	        displayHeight_ = 0;
	        onChanged();
	        return this;
	      }

	      /**
	       * String or ByteString, starting as the empty string.
	       */
	      public Object sdPath_ = "";
	      /**
	       * <code>optional string sdPath = 4 [default = ""];</code>
	       */
	      public boolean hasSdPath() {
	        return ((bitField0_ & 0x00000008) == 0x00000008);
	      }
	      /**
	       * <code>optional string sdPath = 4 [default = ""];</code>
	       */
	      public String getSdPath() {
	        // Caches the decoded String unconditionally, unlike the message getter, so bytes that
	        // are not valid UTF-8 are replaced by their decoded text.
	        Object ref = sdPath_;
	        if (!(ref instanceof String)) {
	          String s = ((ByteString) ref)
	              .toStringUtf8();
	          sdPath_ = s;
	          return s;
	        } else {
	          return (String) ref;
	        }
	      }
	      /**
	       * <code>optional string sdPath = 4 [default = ""];</code>
	       */
	      public ByteString
	          getSdPathBytes() {
	        // Encodes once and caches the bytes.
	        Object ref = sdPath_;
	        if (ref instanceof String) {
	          ByteString b = 
	              ByteString.copyFromUtf8(
	                  (String) ref);
	          sdPath_ = b;
	          return b;
	        } else {
	          return (ByteString) ref;
	        }
	      }
	      /**
	       * <code>optional string sdPath = 4 [default = ""];</code>
	       */
	      public Builder setSdPath(
	          String value) {
	        // Null is refused; the empty string is accepted and marks the field present.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000008;
	        sdPath_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string sdPath = 4 [default = ""];</code>
	       */
	      public Builder clearSdPath() {
	        bitField0_ = (bitField0_ & ~0x00000008);
	        // Resets to the default instance's value, the empty string.
	        sdPath_ = getDefaultInstance().getSdPath();
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string sdPath = 4 [default = ""];</code>
	       */
	      public Builder setSdPathBytes(
	          ByteString value) {
	        // Stores the bytes without a UTF-8 check.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000008;
	        sdPath_ = value;
	        onChanged();
	        return this;
	      }

	      /**
	       * String or ByteString, starting as the empty string.
	       */
	      public Object defPath_ = "";
	      /**
	       * <code>optional string defPath = 5 [default = ""];</code>
	       */
	      public boolean hasDefPath() {
	        return ((bitField0_ & 0x00000010) == 0x00000010);
	      }
	      /**
	       * <code>optional string defPath = 5 [default = ""];</code>
	       */
	      public String getDefPath() {
	        // Caches the decoded String unconditionally.
	        Object ref = defPath_;
	        if (!(ref instanceof String)) {
	          String s = ((ByteString) ref)
	              .toStringUtf8();
	          defPath_ = s;
	          return s;
	        } else {
	          return (String) ref;
	        }
	      }
	      /**
	       * <code>optional string defPath = 5 [default = ""];</code>
	       */
	      public ByteString
	          getDefPathBytes() {
	        // Encodes once and caches the bytes.
	        Object ref = defPath_;
	        if (ref instanceof String) {
	          ByteString b = 
	              ByteString.copyFromUtf8(
	                  (String) ref);
	          defPath_ = b;
	          return b;
	        } else {
	          return (ByteString) ref;
	        }
	      }
	      /**
	       * <code>optional string defPath = 5 [default = ""];</code>
	       */
	      public Builder setDefPath(
	          String value) {
	        // Null is refused.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000010;
	        defPath_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string defPath = 5 [default = ""];</code>
	       */
	      public Builder clearDefPath() {
	        bitField0_ = (bitField0_ & ~0x00000010);
	        // Resets to the empty string from the default instance.
	        defPath_ = getDefaultInstance().getDefPath();
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string defPath = 5 [default = ""];</code>
	       */
	      public Builder setDefPathBytes(
	          ByteString value) {
	        // Stores the bytes without a UTF-8 check.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000010;
	        defPath_ = value;
	        onChanged();
	        return this;
	      }

	      /**
	       * Starts as "/", the schema default.
	       */
	      public Object separator_ = "/";
	      /**
	       * <code>optional string separator = 6 [default = "/"];</code>
	       */
	      public boolean hasSeparator() {
	        return ((bitField0_ & 0x00000020) == 0x00000020);
	      }
	      /**
	       * <code>optional string separator = 6 [default = "/"];</code>
	       */
	      public String getSeparator() {
	        // Caches the decoded String unconditionally.
	        Object ref = separator_;
	        if (!(ref instanceof String)) {
	          String s = ((ByteString) ref)
	              .toStringUtf8();
	          separator_ = s;
	          return s;
	        } else {
	          return (String) ref;
	        }
	      }
	      /**
	       * <code>optional string separator = 6 [default = "/"];</code>
	       */
	      public ByteString
	          getSeparatorBytes() {
	        // Encodes once and caches the bytes.
	        Object ref = separator_;
	        if (ref instanceof String) {
	          ByteString b = 
	              ByteString.copyFromUtf8(
	                  (String) ref);
	          separator_ = b;
	          return b;
	        } else {
	          return (ByteString) ref;
	        }
	      }
	      /**
	       * <code>optional string separator = 6 [default = "/"];</code>
	       */
	      public Builder setSeparator(
	          String value) {
	        // Null is refused; any string, including "", replaces the "/" default.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000020;
	        separator_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string separator = 6 [default = "/"];</code>
	       */
	      public Builder clearSeparator() {
	        bitField0_ = (bitField0_ & ~0x00000020);
	        // Resets to "/", not to the empty string, because the default instance holds "/".
	        separator_ = getDefaultInstance().getSeparator();
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string separator = 6 [default = "/"];</code>
	       */
	      public Builder setSeparatorBytes(
	          ByteString value) {
	        // Stores the bytes without a UTF-8 check.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000020;
	        separator_ = value;
	        onChanged();
	        return this;
	      }

	      // @@protoc_insertion_point(builder_scope:Proto.DeviceInfo)
	    }

	    static {
	      // Builds the shared empty DeviceInfo once the class's static fields are ready.
	      defaultInstance = new DeviceInfo(true);
	      defaultInstance.initFields();
	    }

	    // @@protoc_insertion_point(class_scope:Proto.DeviceInfo)
	  }
	  /**
	   * Read view shared by DeviceInfo and DeviceInfo.Builder.
	   */
	  public interface DeviceInfoOrBuilder
	      extends com.google.protobuf.MessageOrBuilder {

	    /**
	     * <code>optional bool rooted = 1 [default = false];</code>
	     */
	    boolean hasRooted();
	    /**
	     * <code>optional bool rooted = 1 [default = false];</code>
	     */
	    boolean getRooted();

	    /**
	     * <code>optional int32 displayWidth = 2 [default = 0];</code>
	     */
	    boolean hasDisplayWidth();
	    /**
	     * <code>optional int32 displayWidth = 2 [default = 0];</code>
	     */
	    int getDisplayWidth();

	    /**
	     * <code>optional int32 displayHeight = 3 [default = 0];</code>
	     */
	    boolean hasDisplayHeight();
	    /**
	     * <code>optional int32 displayHeight = 3 [default = 0];</code>
	     */
	    int getDisplayHeight();

	    /**
	     * <code>optional string sdPath = 4 [default = ""];</code>
	     */
	    boolean hasSdPath();
	    /**
	     * <code>optional string sdPath = 4 [default = ""];</code>
	     */
	    String getSdPath();
	    /**
	     * <code>optional string sdPath = 4 [default = ""];</code>
	     */
	    ByteString
	        getSdPathBytes();

	    /**
	     * <code>optional string defPath = 5 [default = ""];</code>
	     */
	    boolean hasDefPath();
	    /**
	     * <code>optional string defPath = 5 [default = ""];</code>
	     */
	    String getDefPath();
	    /**
	     * <code>optional string defPath = 5 [default = ""];</code>
	     */
	    ByteString
	        getDefPathBytes();

	    /**
	     * <code>optional string separator = 6 [default = "/"];</code>
	     */
	    boolean hasSeparator();
	    /**
	     * <code>optional string separator = 6 [default = "/"];</code>
	     */
	    String getSeparator();
	    /**
	     * <code>optional string separator = 6 [default = "/"];</code>
	     */
	    ByteString
	        getSeparatorBytes();
	  }
	  
	  
	  /**
	   * Protobuf type {@code Proto.VersionInfo}
	   */
	  public  final static class VersionInfo extends
	      GeneratedMessage implements
	      // @@protoc_insertion_point(message_implements:Proto.VersionInfo)
	      VersionInfoOrBuilder {
	    // Use VersionInfo.newBuilder() to construct.
	    private VersionInfo(GeneratedMessage.Builder<?> builder) {
	      // Unknown fields come from the builder so they survive a build.
	      super(builder);
	      this.unknownFields = builder.getUnknownFields();
	    }
	    /**
	     * Creates defaultInstance in the static block below.
	     */
	    public VersionInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

	    /**
	     * Shared empty VersionInfo, with compatible true, the codes and diff 0, the names empty
	     * and no bits set.
	     */
	    public static final VersionInfo defaultInstance;
	    public static VersionInfo getDefaultInstance() {
	      return defaultInstance;
	    }

	    public VersionInfo getDefaultInstanceForType() {
	      return defaultInstance;
	    }

	    /**
	     * Unrecognized input, re-emitted by writeTo.
	     */
	    public final UnknownFieldSet unknownFields;
	    @Override
	    public final UnknownFieldSet getUnknownFields() {
	      return this.unknownFields;
	    }
	    /**
	     * Tags: 8 is pcCode, 18 pcName, 24 mobileCode, 34 mobileName, 40 socVerison, 48 compatible
	     * and 56 diff. Varints carry the ints and the bool, and length-delimited bytes carry the
	     * names. A field seen twice keeps its last value.
	     */
	    private VersionInfo(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      // Defaults first, so compatible reads true when it is absent.
	      initFields();
	      UnknownFieldSet.Builder unknownFields =
	          UnknownFieldSet.newBuilder();
	      try {
	        boolean done = false;
	        while (!done) {
	          int tag = input.readTag();
	          switch (tag) {
	            case 0:
	              done = true;
	              break;
	            default: {
	              if (!parseUnknownField(input, unknownFields,
	                                     extensionRegistry, tag)) {
	                done = true;
	              }
	              break;
	            }
	            case 8: {
	              bitField0_ |= 0x00000001;
	              pcCode_ = input.readInt32();
	              break;
	            }
	            case 18: {
	              bitField0_ |= 0x00000002;
	              // Raw bytes are kept; getPcName decodes them on first use.
	              pcName_ = input.readBytes();
	              break;
	            }
	            case 24: {
	              bitField0_ |= 0x00000004;
	              mobileCode_ = input.readInt32();
	              break;
	            }
	            case 34: {
	              bitField0_ |= 0x00000008;
	              mobileName_ = input.readBytes();
	              break;
	            }
	            case 40: {
	              bitField0_ |= 0x00000010;
	              socVerison_ = input.readInt32();
	              break;
	            }
	            case 48: {
	              bitField0_ |= 0x00000020;
	              // Any non-zero varint reads as true.
	              compatible_ = input.readBool();
	              break;
	            }
	            case 56: {
	              bitField0_ |= 0x00000040;
	              diff_ = input.readInt32();
	              break;
	            }
	          }
	        }
	      } catch (InvalidProtocolBufferException e) {
	        // The partial VersionInfo is attached to the exception for a merging builder.
	        throw e.setUnfinishedMessage(this);
	      } catch (IOException e) {
	        throw new InvalidProtocolBufferException(
	            e.getMessage()).setUnfinishedMessage(this);
	      } finally {
	        // Runs on failure too.
	        this.unknownFields = unknownFields.build();
	        makeExtensionsImmutable();
	      }
	    }
	    public static final Descriptors.Descriptor
	        getDescriptor() {
	      // Index 1 among the file's message types.
	      return Proto.internal_static_Proto_VersionInfo_descriptor;
	    }

	    @Override
	    public FieldAccessorTable
	        internalGetFieldAccessorTable() {
	      // Binds accessor names to VersionInfo and VersionInfo.Builder on first use.
	      return Proto.internal_static_Proto_VersionInfo_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	              VersionInfo.class, Builder.class);
	    }

	    /**
	     * Entry point for every VersionInfo parse overload.
	     */
	    public static Parser<VersionInfo> PARSER =
	        new AbstractParser<VersionInfo>() {
	      public VersionInfo parsePartialFrom(
	          CodedInputStream input,
	          ExtensionRegistryLite extensionRegistry)
	          throws InvalidProtocolBufferException {
	        return new VersionInfo(input, extensionRegistry);
	      }
	    };

	    @Override
	    public Parser<VersionInfo> getParserForType() {
	      return PARSER;
	    }

	    /**
	     * Bits: 0x01 pcCode, 0x02 pcName, 0x04 mobileCode, 0x08 mobileName, 0x10 socVerison, 0x20
	     * compatible and 0x40 diff. The builder uses the same layout.
	     */
	    public int bitField0_;
	    public static final int PCCODE_FIELD_NUMBER = 1;
	    public int pcCode_;
	    /**
	     * <code>optional int32 pcCode = 1 [default = 0];</code>
	     */
	    public boolean hasPcCode() {
	      return ((bitField0_ & 0x00000001) == 0x00000001);
	    }
	    /**
	     * <code>optional int32 pcCode = 1 [default = 0];</code>
	     */
	    public int getPcCode() {
	      // Returns 0 when absent.
	      return pcCode_;
	    }

	    public static final int PCNAME_FIELD_NUMBER = 2;
	    /**
	     * String or ByteString, converted lazily.
	     */
	    public Object pcName_;
	    /**
	     * <code>optional string pcName = 2 [default = ""];</code>
	     */
	    public boolean hasPcName() {
	      return ((bitField0_ & 0x00000002) == 0x00000002);
	    }
	    /**
	     * <code>optional string pcName = 2 [default = ""];</code>
	     */
	    public String getPcName() {
	      // Caches the decoded String only when the bytes are valid UTF-8.
	      Object ref = pcName_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = 
	            (ByteString) ref;
	        String s = bs.toStringUtf8();
	        if (bs.isValidUtf8()) {
	          pcName_ = s;
	        }
	        return s;
	      }
	    }
	    /**
	     * <code>optional string pcName = 2 [default = ""];</code>
	     */
	    public ByteString
	        getPcNameBytes() {
	      // Encodes once and caches the bytes.
	      Object ref = pcName_;
	      if (ref instanceof String) {
	        ByteString b = 
	            ByteString.copyFromUtf8(
	                (String) ref);
	        pcName_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    public static final int MOBILECODE_FIELD_NUMBER = 3;
	    public int mobileCode_;
	    /**
	     * <code>optional int32 mobileCode = 3 [default = 0];</code>
	     */
	    public boolean hasMobileCode() {
	      return ((bitField0_ & 0x00000004) == 0x00000004);
	    }
	    /**
	     * <code>optional int32 mobileCode = 3 [default = 0];</code>
	     */
	    public int getMobileCode() {
	      // Returns 0 when absent.
	      return mobileCode_;
	    }

	    public static final int MOBILENAME_FIELD_NUMBER = 4;
	    public Object mobileName_;
	    /**
	     * <code>optional string mobileName = 4 [default = ""];</code>
	     */
	    public boolean hasMobileName() {
	      return ((bitField0_ & 0x00000008) == 0x00000008);
	    }
	    /**
	     * <code>optional string mobileName = 4 [default = ""];</code>
	     */
	    public String getMobileName() {
	      // Caches the decoded String only when the bytes are valid UTF-8.
	      Object ref = mobileName_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = 
	            (ByteString) ref;
	        String s = bs.toStringUtf8();
	        if (bs.isValidUtf8()) {
	          mobileName_ = s;
	        }
	        return s;
	      }
	    }
	    /**
	     * <code>optional string mobileName = 4 [default = ""];</code>
	     */
	    public ByteString
	        getMobileNameBytes() {
	      // Encodes once and caches the bytes.
	      Object ref = mobileName_;
	      if (ref instanceof String) {
	        ByteString b = 
	            ByteString.copyFromUtf8(
	                (String) ref);
	        mobileName_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    public static final int SOCVERISON_FIELD_NUMBER = 5;
	    public int socVerison_;
	    /**
	     * <code>optional int32 socVerison = 5 [default = 0];</code>
	     */
	    public boolean hasSocVerison() {
	      return ((bitField0_ & 0x00000010) == 0x00000010);
	    }
	    /**
	     * <code>optional int32 socVerison = 5 [default = 0];</code>
	     */
	    public int getSocVerison() {
	      // Returns 0 when absent.
	      return socVerison_;
	    }

	    public static final int COMPATIBLE_FIELD_NUMBER = 6;
	    /**
	     * Defaults to true, so only hasCompatible tells an absent field from an explicit true.
	     */
	    public boolean compatible_;
	    /**
	     * <code>optional bool compatible = 6 [default = true];</code>
	     */
	    public boolean hasCompatible() {
	      return ((bitField0_ & 0x00000020) == 0x00000020);
	    }
	    /**
	     * <code>optional bool compatible = 6 [default = true];</code>
	     */
	    public boolean getCompatible() {
	      return compatible_;
	    }

	    public static final int DIFF_FIELD_NUMBER = 7;
	    public int diff_;
	    /**
	     * <code>optional int32 diff = 7 [default = 0];</code>
	     */
	    public boolean hasDiff() {
	      return ((bitField0_ & 0x00000040) == 0x00000040);
	    }
	    /**
	     * <code>optional int32 diff = 7 [default = 0];</code>
	     */
	    public int getDiff() {
	      // Returns 0 when absent.
	      return diff_;
	    }

	    /**
	     * compatible is the one field whose default is true rather than zero or empty.
	     */
	    private void initFields() {
	      pcCode_ = 0;
	      pcName_ = "";
	      mobileCode_ = 0;
	      mobileName_ = "";
	      socVerison_ = 0;
	      compatible_ = true;
	      diff_ = 0;
	    }
	    /**
	     * No required fields; the cache settles on 1.
	     */
	    public byte memoizedIsInitialized = -1;
	    public final boolean isInitialized() {
	      byte isInitialized = memoizedIsInitialized;
	      if (isInitialized != -1) return isInitialized == 1;

	      memoizedIsInitialized = 1;
	      return true;
	    }

	    /**
	     * Fields go out in number order, each only when its bit is set, with unknown fields last.
	     */
	    public void writeTo(CodedOutputStream output)
	                        throws IOException {
	      // Fills the size cache first.
	      getSerializedSize();
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        output.writeInt32(1, pcCode_);
	      }
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        output.writeBytes(2, getPcNameBytes());
	      }
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        output.writeInt32(3, mobileCode_);
	      }
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        output.writeBytes(4, getMobileNameBytes());
	      }
	      if (((bitField0_ & 0x00000010) == 0x00000010)) {
	        output.writeInt32(5, socVerison_);
	      }
	      if (((bitField0_ & 0x00000020) == 0x00000020)) {
	        output.writeBool(6, compatible_);
	      }
	      if (((bitField0_ & 0x00000040) == 0x00000040)) {
	        output.writeInt32(7, diff_);
	      }
	      getUnknownFields().writeTo(output);
	    }

	    public int memoizedSerializedSize = -1;
	    public int getSerializedSize() {
	      int size = memoizedSerializedSize;
	      if (size != -1) return size;

	      size = 0;
	      // For example, pcCode 300 takes 1 tag byte plus 2 varint bytes, 3 in all, while a
	      // negative code takes 10 varint bytes.
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        size += CodedOutputStream
	          .computeInt32Size(1, pcCode_);
	      }
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        size += CodedOutputStream
	          .computeBytesSize(2, getPcNameBytes());
	      }
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        size += CodedOutputStream
	          .computeInt32Size(3, mobileCode_);
	      }
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        size += CodedOutputStream
	          .computeBytesSize(4, getMobileNameBytes());
	      }
	      if (((bitField0_ & 0x00000010) == 0x00000010)) {
	        size += CodedOutputStream
	          .computeInt32Size(5, socVerison_);
	      }
	      // A bool always costs 2 bytes: the tag and a 0 or 1.
	      if (((bitField0_ & 0x00000020) == 0x00000020)) {
	        size += CodedOutputStream
	          .computeBoolSize(6, compatible_);
	      }
	      if (((bitField0_ & 0x00000040) == 0x00000040)) {
	        size += CodedOutputStream
	          .computeInt32Size(7, diff_);
	      }
	      size += getUnknownFields().getSerializedSize();
	      // Cached for later calls.
	      memoizedSerializedSize = size;
	      return size;
	    }

	    public static final long serialVersionUID = 0L;
	    /**
	     * Java serialization is delegated to GeneratedMessage's replacement form.
	     */
	    @Override
	    public Object writeReplace()
	        throws ObjectStreamException {
	      return super.writeReplace();
	    }

	    /**
	     * All parse overloads delegate to PARSER.
	     */
	    public static VersionInfo parseFrom(
	        ByteString data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static VersionInfo parseFrom(
	        ByteString data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static VersionInfo parseFrom(byte[] data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static VersionInfo parseFrom(
	        byte[] data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static VersionInfo parseFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static VersionInfo parseFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }
	    /**
	     * Reads one length-prefixed VersionInfo from a stream and returns null at the end of the
	     * stream.
	     */
	    public static VersionInfo parseDelimitedFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input);
	    }
	    public static VersionInfo parseDelimitedFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input, extensionRegistry);
	    }
	    public static VersionInfo parseFrom(
	        CodedInputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static VersionInfo parseFrom(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }

	    /**
	     * Fresh builder with compatible true and the rest zero or empty.
	     */
	    public static Builder newBuilder() { return Builder.create(); }
	    public Builder newBuilderForType() { return newBuilder(); }
	    /**
	     * Copies the prototype's present fields into a new builder.
	     */
	    public static Builder newBuilder(VersionInfo prototype) {
	      return newBuilder().mergeFrom(prototype);
	    }
	    public Builder toBuilder() { return newBuilder(this); }

	    /**
	     * Builder tied to a parent, used when editing VersionInfo as Message's field 8.
	     */
	    @Override
	    public Builder newBuilderForType(
	        BuilderParent parent) {
	      Builder builder = new Builder(parent);
	      return builder;
	    }
	    /**
	     * Protobuf type {@code Proto.VersionInfo}
	     */
	    public static final class Builder extends
	        GeneratedMessage.Builder<Builder> implements
	        // @@protoc_insertion_point(builder_implements:Proto.VersionInfo)
	        VersionInfoOrBuilder {
	      public static final Descriptors.Descriptor
	          getDescriptor() {
	        // Same descriptor as VersionInfo.getDescriptor.
	        return Proto.internal_static_Proto_VersionInfo_descriptor;
	      }

	      public FieldAccessorTable
	          internalGetFieldAccessorTable() {
	        // Same accessor table, bound to VersionInfo and this Builder.
	        return Proto.internal_static_Proto_VersionInfo_fieldAccessorTable
	            .ensureFieldAccessorsInitialized(
	                VersionInfo.class, Builder.class);
	      }

	      public Builder() {
	        maybeForceBuilderInitialization();
	      }

	      private Builder(
	          BuilderParent parent) {
	        super(parent);
	        maybeForceBuilderInitialization();
	      }
	      /**
	       * Empty: VersionInfo has no nested message fields.
	       */
	      private void maybeForceBuilderInitialization() {
	      }
	      public static Builder create() {
	        return new Builder();
	      }

	      /**
	       * Resets every field, with compatible back to true, and clears all seven bits.
	       */
	      public Builder clear() {
	        super.clear();
	        pcCode_ = 0;
	        bitField0_ = (bitField0_ & ~0x00000001);
	        pcName_ = "";
	        bitField0_ = (bitField0_ & ~0x00000002);
	        mobileCode_ = 0;
	        bitField0_ = (bitField0_ & ~0x00000004);
	        mobileName_ = "";
	        bitField0_ = (bitField0_ & ~0x00000008);
	        socVerison_ = 0;
	        bitField0_ = (bitField0_ & ~0x00000010);
	        compatible_ = true;
	        bitField0_ = (bitField0_ & ~0x00000020);
	        diff_ = 0;
	        bitField0_ = (bitField0_ & ~0x00000040);
	        return this;
	      }

	      /**
	       * Copies through buildPartial and mergeFrom.
	       */
	      public Builder clone() {
	        return create().mergeFrom(buildPartial());
	      }

	      public Descriptors.Descriptor
	          getDescriptorForType() {
	        return Proto.internal_static_Proto_VersionInfo_descriptor;
	      }

	      public VersionInfo getDefaultInstanceForType() {
	        return VersionInfo.getDefaultInstance();
	      }

	      /**
	       * Never throws in practice, because isInitialized always returns true.
	       */
	      public VersionInfo build() {
	        VersionInfo result = buildPartial();
	        if (!result.isInitialized()) {
	          throw newUninitializedMessageException(result);
	        }
	        return result;
	      }

	      /**
	       * Same bit layout on both sides, so bits copy straight across. For example, 0x41
	       * (pcCode, diff) stays 0x41.
	       */
	      public VersionInfo buildPartial() {
	        VersionInfo result = new VersionInfo(this);
	        int from_bitField0_ = bitField0_;
	        int to_bitField0_ = 0;
	        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
	          to_bitField0_ |= 0x00000001;
	        }
	        result.pcCode_ = pcCode_;
	        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
	          to_bitField0_ |= 0x00000002;
	        }
	        result.pcName_ = pcName_;
	        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
	          to_bitField0_ |= 0x00000004;
	        }
	        result.mobileCode_ = mobileCode_;
	        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
	          to_bitField0_ |= 0x00000008;
	        }
	        result.mobileName_ = mobileName_;
	        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
	          to_bitField0_ |= 0x00000010;
	        }
	        result.socVerison_ = socVerison_;
	        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
	          to_bitField0_ |= 0x00000020;
	        }
	        result.compatible_ = compatible_;
	        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
	          to_bitField0_ |= 0x00000040;
	        }
	        result.diff_ = diff_;
	        result.bitField0_ = to_bitField0_;
	        // Marks the builder clean for parent change tracking.
	        onBuilt();
	        return result;
	      }

	      /**
	       * Typed fast path; other message types merge reflectively in the superclass.
	       */
	      public Builder mergeFrom(com.google.protobuf.Message other) {
	        if (other instanceof VersionInfo) {
	          return mergeFrom((VersionInfo)other);
	        } else {
	          super.mergeFrom(other);
	          return this;
	        }
	      }

	      /**
	       * Fields present in other overwrite ours and absent ones leave ours alone. For example,
	       * ours {pcCode 2, diff 1} merged with {diff 5} gives {pcCode 2, diff 5}.
	       */
	      public Builder mergeFrom(VersionInfo other) {
	        if (other == VersionInfo.getDefaultInstance()) return this;
	        if (other.hasPcCode()) {
	          setPcCode(other.getPcCode());
	        }
	        // Copies the stored String or ByteString without decoding.
	        if (other.hasPcName()) {
	          bitField0_ |= 0x00000002;
	          pcName_ = other.pcName_;
	          onChanged();
	        }
	        if (other.hasMobileCode()) {
	          setMobileCode(other.getMobileCode());
	        }
	        if (other.hasMobileName()) {
	          bitField0_ |= 0x00000008;
	          mobileName_ = other.mobileName_;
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
	        // Unknown fields of both sides are combined.
	        this.mergeUnknownFields(other.getUnknownFields());
	        return this;
	      }

	      public final boolean isInitialized() {
	        // No required fields.
	        return true;
	      }

	      /**
	       * Parses and merges, merging a partial result before rethrowing on error.
	       */
	      public Builder mergeFrom(
	          CodedInputStream input,
	          ExtensionRegistryLite extensionRegistry)
	          throws IOException {
	        VersionInfo parsedMessage = null;
	        try {
	          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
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
	      /**
	       * Same layout as the message bits.
	       */
	      public int bitField0_;

	      /**
	       * Java's default 0 matches the schema default.
	       */
	      public int pcCode_ ;
	      /**
	       * <code>optional int32 pcCode = 1 [default = 0];</code>
	       */
	      public boolean hasPcCode() {
	        return ((bitField0_ & 0x00000001) == 0x00000001);
	      }
	      /**
	       * <code>optional int32 pcCode = 1 [default = 0];</code>
	       */
	      public int getPcCode() {
	        return pcCode_;
	      }
	      /**
	       * <code>optional int32 pcCode = 1 [default = 0];</code>
	       */
	      public Builder setPcCode(int value) {
	        // Sets the bit even when value is 0, so the field is written.
	        bitField0_ |= 0x00000001;
	        pcCode_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional int32 pcCode = 1 [default = 0];</code>
	       */
	      public Builder clearPcCode() {
	        // Clears the bit and resets to 0.
	        bitField0_ = (bitField0_ & ~0x00000001);
	        pcCode_ = 0;
	        onChanged();
	        return this;
	      }

	      /**
	       * String or ByteString, starting empty.
	       */
	      public Object pcName_ = "";
	      /**
	       * <code>optional string pcName = 2 [default = ""];</code>
	       */
	      public boolean hasPcName() {
	        return ((bitField0_ & 0x00000002) == 0x00000002);
	      }
	      /**
	       * <code>optional string pcName = 2 [default = ""];</code>
	       */
	      public String getPcName() {
	        // Caches the decoded String unconditionally, unlike the message getter.
	        Object ref = pcName_;
	        if (!(ref instanceof String)) {
	          String s = ((ByteString) ref)
	              .toStringUtf8();
	          pcName_ = s;
	          return s;
	        } else {
	          return (String) ref;
	        }
	      }
	      /**
	       * <code>optional string pcName = 2 [default = ""];</code>
	       */
	      public ByteString
	          getPcNameBytes() {
	        // Encodes once and caches the bytes.
	        Object ref = pcName_;
	        if (ref instanceof String) {
	          ByteString b = 
	              ByteString.copyFromUtf8(
	                  (String) ref);
	          pcName_ = b;
	          return b;
	        } else {
	          return (ByteString) ref;
	        }
	      }
	      /**
	       * <code>optional string pcName = 2 [default = ""];</code>
	       */
	      public Builder setPcName(
	          String value) {
	        // Null is refused.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000002;
	        pcName_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string pcName = 2 [default = ""];</code>
	       */
	      public Builder clearPcName() {
	        bitField0_ = (bitField0_ & ~0x00000002);
	        // Resets to the empty string from the default instance.
	        pcName_ = getDefaultInstance().getPcName();
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string pcName = 2 [default = ""];</code>
	       */
	      public Builder setPcNameBytes(
	          ByteString value) {
	        // Stores the bytes without a UTF-8 check.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000002;
	        pcName_ = value;
	        onChanged();
	        return this;
	      }

	      /**
	       * Java's default 0 matches the schema default.
	       */
	      public int mobileCode_ ;
	      /**
	       * <code>optional int32 mobileCode = 3 [default = 0];</code>
	       */
	      public boolean hasMobileCode() {
	        return ((bitField0_ & 0x00000004) == 0x00000004);
	      }
	      /**
	       * <code>optional int32 mobileCode = 3 [default = 0];</code>
	       */
	      public int getMobileCode() {
	        return mobileCode_;
	      }
	      /**
	       * <code>optional int32 mobileCode = 3 [default = 0];</code>
	       */
	      public Builder setMobileCode(int value) {
	        // Any int is accepted.
	        bitField0_ |= 0x00000004;
	        mobileCode_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional int32 mobileCode = 3 [default = 0];</code>
	       */
	      public Builder clearMobileCode() {
	        // Clears the bit and resets to 0.
	        bitField0_ = (bitField0_ & ~0x00000004);
	        mobileCode_ = 0;
	        onChanged();
	        return this;
	      }

	      /**
	       * String or ByteString, starting empty.
	       */
	      public Object mobileName_ = "";
	      /**
	       * <code>optional string mobileName = 4 [default = ""];</code>
	       */
	      public boolean hasMobileName() {
	        return ((bitField0_ & 0x00000008) == 0x00000008);
	      }
	      /**
	       * <code>optional string mobileName = 4 [default = ""];</code>
	       */
	      public String getMobileName() {
	        // Caches the decoded String unconditionally.
	        Object ref = mobileName_;
	        if (!(ref instanceof String)) {
	          String s = ((ByteString) ref)
	              .toStringUtf8();
	          mobileName_ = s;
	          return s;
	        } else {
	          return (String) ref;
	        }
	      }
	      /**
	       * <code>optional string mobileName = 4 [default = ""];</code>
	       */
	      public ByteString
	          getMobileNameBytes() {
	        // Encodes once and caches the bytes.
	        Object ref = mobileName_;
	        if (ref instanceof String) {
	          ByteString b = 
	              ByteString.copyFromUtf8(
	                  (String) ref);
	          mobileName_ = b;
	          return b;
	        } else {
	          return (ByteString) ref;
	        }
	      }
	      /**
	       * <code>optional string mobileName = 4 [default = ""];</code>
	       */
	      public Builder setMobileName(
	          String value) {
	        // Null is refused.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000008;
	        mobileName_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string mobileName = 4 [default = ""];</code>
	       */
	      public Builder clearMobileName() {
	        bitField0_ = (bitField0_ & ~0x00000008);
	        // Resets to the empty string.
	        mobileName_ = getDefaultInstance().getMobileName();
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string mobileName = 4 [default = ""];</code>
	       */
	      public Builder setMobileNameBytes(
	          ByteString value) {
	        // Stores the bytes without a UTF-8 check.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000008;
	        mobileName_ = value;
	        onChanged();
	        return this;
	      }

	      /**
	       * Java's default 0 matches the schema default.
	       */
	      public int socVerison_ ;
	      /**
	       * <code>optional int32 socVerison = 5 [default = 0];</code>
	       */
	      public boolean hasSocVerison() {
	        return ((bitField0_ & 0x00000010) == 0x00000010);
	      }
	      /**
	       * <code>optional int32 socVerison = 5 [default = 0];</code>
	       */
	      public int getSocVerison() {
	        return socVerison_;
	      }
	      /**
	       * <code>optional int32 socVerison = 5 [default = 0];</code>
	       */
	      public Builder setSocVerison(int value) {
	        // Any int is accepted.
	        bitField0_ |= 0x00000010;
	        socVerison_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional int32 socVerison = 5 [default = 0];</code>
	       */
	      public Builder clearSocVerison() {
	        // Clears the bit and resets to 0.
	        bitField0_ = (bitField0_ & ~0x00000010);
	        socVerison_ = 0;
	        onChanged();
	        return this;
	      }

	      /**
	       * Explicitly true, because the Java default false would not match the schema default.
	       */
	      public boolean compatible_ = true;
	      /**
	       * <code>optional bool compatible = 6 [default = true];</code>
	       */
	      public boolean hasCompatible() {
	        return ((bitField0_ & 0x00000020) == 0x00000020);
	      }
	      /**
	       * <code>optional bool compatible = 6 [default = true];</code>
	       */
	      public boolean getCompatible() {
	        return compatible_;
	      }
	      /**
	       * <code>optional bool compatible = 6 [default = true];</code>
	       */
	      public Builder setCompatible(boolean value) {
	        // Sets the bit for either value, so an explicit true is still written.
	        bitField0_ |= 0x00000020;
	        compatible_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional bool compatible = 6 [default = true];</code>
	       */
	      public Builder clearCompatible() {
	        // Resets to true, not false, and clears the bit.
	        bitField0_ = (bitField0_ & ~0x00000020);
	        compatible_ = true;
	        onChanged();
	        return this;
	      }

	      /**
	       * Java's default 0 matches the schema default.
	       */
	      public int diff_ ;
	      /**
	       * <code>optional int32 diff = 7 [default = 0];</code>
	       */
	      public boolean hasDiff() {
	        return ((bitField0_ & 0x00000040) == 0x00000040);
	      }
	      /**
	       * <code>optional int32 diff = 7 [default = 0];</code>
	       */
	      public int getDiff() {
	        return diff_;
	      }
	      /**
	       * <code>optional int32 diff = 7 [default = 0];</code>
	       */
	      public Builder setDiff(int value) {
	        // Any int is accepted, negative values included.
	        bitField0_ |= 0x00000040;
	        diff_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional int32 diff = 7 [default = 0];</code>
	       */
	      public Builder clearDiff() {
	        // Clears the bit and resets to 0.
	        bitField0_ = (bitField0_ & ~0x00000040);
	        diff_ = 0;
	        onChanged();
	        return this;
	      }

	      // @@protoc_insertion_point(builder_scope:Proto.VersionInfo)
	    }

	    static {
	      // Builds the shared empty VersionInfo once the static fields are ready.
	      defaultInstance = new VersionInfo(true);
	      defaultInstance.initFields();
	    }

	    // @@protoc_insertion_point(class_scope:Proto.VersionInfo)
	  }
	  
	  /**
	   * Read view shared by VersionInfo and VersionInfo.Builder.
	   */
	  public interface VersionInfoOrBuilder
	      extends com.google.protobuf.MessageOrBuilder {

	    /**
	     * <code>optional int32 pcCode = 1 [default = 0];</code>
	     */
	    boolean hasPcCode();
	    /**
	     * <code>optional int32 pcCode = 1 [default = 0];</code>
	     */
	    int getPcCode();

	    /**
	     * <code>optional string pcName = 2 [default = ""];</code>
	     */
	    boolean hasPcName();
	    /**
	     * <code>optional string pcName = 2 [default = ""];</code>
	     */
	    String getPcName();
	    /**
	     * <code>optional string pcName = 2 [default = ""];</code>
	     */
	    ByteString
	        getPcNameBytes();

	    /**
	     * <code>optional int32 mobileCode = 3 [default = 0];</code>
	     */
	    boolean hasMobileCode();
	    /**
	     * <code>optional int32 mobileCode = 3 [default = 0];</code>
	     */
	    int getMobileCode();

	    /**
	     * <code>optional string mobileName = 4 [default = ""];</code>
	     */
	    boolean hasMobileName();
	    /**
	     * <code>optional string mobileName = 4 [default = ""];</code>
	     */
	    String getMobileName();
	    /**
	     * <code>optional string mobileName = 4 [default = ""];</code>
	     */
	    ByteString
	        getMobileNameBytes();

	    /**
	     * <code>optional int32 socVerison = 5 [default = 0];</code>
	     */
	    boolean hasSocVerison();
	    /**
	     * <code>optional int32 socVerison = 5 [default = 0];</code>
	     */
	    int getSocVerison();

	    /**
	     * <code>optional bool compatible = 6 [default = true];</code>
	     */
	    boolean hasCompatible();
	    /**
	     * <code>optional bool compatible = 6 [default = true];</code>
	     */
	    boolean getCompatible();

	    /**
	     * <code>optional int32 diff = 7 [default = 0];</code>
	     */
	    boolean hasDiff();
	    /**
	     * <code>optional int32 diff = 7 [default = 0];</code>
	     */
	    int getDiff();
	  }
	  
	  /**
	   * Protobuf type {@code Proto.File}
	   */
	  public  final static class File extends
	      GeneratedMessage implements
	      // @@protoc_insertion_point(message_implements:Proto.File)
	      FileOrBuilder {
	    // Use File.newBuilder() to construct.
	    private File(GeneratedMessage.Builder<?> builder) {
	      // Unknown fields come from the builder so they survive a build.
	      super(builder);
	      this.unknownFields = builder.getUnknownFields();
	    }
	    /**
	     * Creates defaultInstance in the static block below.
	     */
	    public File(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

	    /**
	     * Shared empty File whose fileName is "temp.temp" and whose other fields are empty or 0.
	     */
	    public static final File defaultInstance;
	    public static File getDefaultInstance() {
	      return defaultInstance;
	    }

	    public File getDefaultInstanceForType() {
	      return defaultInstance;
	    }

	    /**
	     * Unrecognized input, re-emitted by writeTo.
	     */
	    public final UnknownFieldSet unknownFields;
	    @Override
	    public final UnknownFieldSet getUnknownFields() {
	      return this.unknownFields;
	    }
	    /**
	     * Tags: 10 is fileName (field 1, length-delimited), 18 fileData, 24 fileSize as a varint
	     * and 34 srcFilePath. A field seen twice keeps its last value.
	     */
	    private File(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      // Defaults first, so fileName reads "temp.temp" when absent.
	      initFields();
	      UnknownFieldSet.Builder unknownFields =
	          UnknownFieldSet.newBuilder();
	      try {
	        boolean done = false;
	        while (!done) {
	          int tag = input.readTag();
	          switch (tag) {
	            case 0:
	              done = true;
	              break;
	            default: {
	              if (!parseUnknownField(input, unknownFields,
	                                     extensionRegistry, tag)) {
	                done = true;
	              }
	              break;
	            }
	            case 10: {
	              bitField0_ |= 0x00000001;
	              fileName_ = input.readBytes();
	              break;
	            }
	            case 18: {
	              bitField0_ |= 0x00000002;
	              // fileData keeps the ByteString that readBytes returned.
	              fileData_ = input.readBytes();
	              break;
	            }
	            case 24: {
	              bitField0_ |= 0x00000004;
	              // The unsigned 64-bit value goes into a signed long, so values above
	              // Long.MAX_VALUE read back negative; for example, 2^64 - 1 reads as -1.
	              fileSize_ = input.readUInt64();
	              break;
	            }
	            case 34: {
	              bitField0_ |= 0x00000008;
	              srcFilePath_ = input.readBytes();
	              break;
	            }
	          }
	        }
	      } catch (InvalidProtocolBufferException e) {
	        // The partial File travels with the exception.
	        throw e.setUnfinishedMessage(this);
	      } catch (IOException e) {
	        throw new InvalidProtocolBufferException(
	            e.getMessage()).setUnfinishedMessage(this);
	      } finally {
	        // Runs on failure too.
	        this.unknownFields = unknownFields.build();
	        makeExtensionsImmutable();
	      }
	    }
	    public static final Descriptors.Descriptor
	        getDescriptor() {
	      // Index 0 among the file's message types.
	      return Proto.internal_static_Proto_File_descriptor;
	    }

	    @Override
	    public FieldAccessorTable
	        internalGetFieldAccessorTable() {
	      // Binds accessor names to File and File.Builder on first use.
	      return Proto.internal_static_Proto_File_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	              File.class, Builder.class);
	    }

	    /**
	     * Entry point for every File parse overload. Message's parser also uses it for each
	     * element of field 5.
	     */
	    public static Parser<File> PARSER =
	        new AbstractParser<File>() {
	      public File parsePartialFrom(
	          CodedInputStream input,
	          ExtensionRegistryLite extensionRegistry)
	          throws InvalidProtocolBufferException {
	        return new File(input, extensionRegistry);
	      }
	    };

	    @Override
	    public Parser<File> getParserForType() {
	      return PARSER;
	    }

	    /**
	     * Bits: 0x01 fileName, 0x02 fileData, 0x04 fileSize and 0x08 srcFilePath. The builder uses
	     * the same layout.
	     */
	    public int bitField0_;
	    public static final int FILENAME_FIELD_NUMBER = 1;
	    /**
	     * String or ByteString, holding "temp.temp" until field 1 arrives.
	     */
	    public Object fileName_;
	    /**
	     * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	     */
	    public boolean hasFileName() {
	      return ((bitField0_ & 0x00000001) == 0x00000001);
	    }
	    /**
	     * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	     */
	    public String getFileName() {
	      // Returns "temp.temp" when absent. Decoded bytes are cached only when they are valid
	      // UTF-8.
	      Object ref = fileName_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = 
	            (ByteString) ref;
	        String s = bs.toStringUtf8();
	        if (bs.isValidUtf8()) {
	          fileName_ = s;
	        }
	        return s;
	      }
	    }
	    /**
	     * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	     */
	    public ByteString
	        getFileNameBytes() {
	      // Encodes once and caches the bytes.
	      Object ref = fileName_;
	      if (ref instanceof String) {
	        ByteString b = 
	            ByteString.copyFromUtf8(
	                (String) ref);
	        fileName_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    public static final int FILEDATA_FIELD_NUMBER = 2;
	    /**
	     * ByteString.EMPTY unless field 2 was parsed or set.
	     */
	    public ByteString fileData_;
	    /**
	     * <code>optional bytes fileData = 2;</code>
	     */
	    public boolean hasFileData() {
	      return ((bitField0_ & 0x00000002) == 0x00000002);
	    }
	    /**
	     * <code>optional bytes fileData = 2;</code>
	     */
	    public ByteString getFileData() {
	      // Returns the stored ByteString itself.
	      return fileData_;
	    }

	    public static final int FILESIZE_FIELD_NUMBER = 3;
	    /**
	     * Carries a uint64 in a signed long; callers needing the full unsigned range must
	     * interpret the bits as unsigned.
	     */
	    public long fileSize_;
	    /**
	     * <code>optional uint64 fileSize = 3;</code>
	     */
	    public boolean hasFileSize() {
	      return ((bitField0_ & 0x00000004) == 0x00000004);
	    }
	    /**
	     * <code>optional uint64 fileSize = 3;</code>
	     */
	    public long getFileSize() {
	      // Returns 0 when absent.
	      return fileSize_;
	    }

	    public static final int SRCFILEPATH_FIELD_NUMBER = 4;
	    /**
	     * String or ByteString, starting empty.
	     */
	    public Object srcFilePath_;
	    /**
	     * <code>optional string srcFilePath = 4;</code>
	     */
	    public boolean hasSrcFilePath() {
	      return ((bitField0_ & 0x00000008) == 0x00000008);
	    }
	    /**
	     * <code>optional string srcFilePath = 4;</code>
	     */
	    public String getSrcFilePath() {
	      // Caches the decoded String only when the bytes are valid UTF-8.
	      Object ref = srcFilePath_;
	      if (ref instanceof String) {
	        return (String) ref;
	      } else {
	        ByteString bs = 
	            (ByteString) ref;
	        String s = bs.toStringUtf8();
	        if (bs.isValidUtf8()) {
	          srcFilePath_ = s;
	        }
	        return s;
	      }
	    }
	    /**
	     * <code>optional string srcFilePath = 4;</code>
	     */
	    public ByteString
	        getSrcFilePathBytes() {
	      // Encodes once and caches the bytes.
	      Object ref = srcFilePath_;
	      if (ref instanceof String) {
	        ByteString b = 
	            ByteString.copyFromUtf8(
	                (String) ref);
	        srcFilePath_ = b;
	        return b;
	      } else {
	        return (ByteString) ref;
	      }
	    }

	    /**
	     * Sets defaults without marking any field present.
	     */
	    private void initFields() {
	      fileName_ = "temp.temp";
	      fileData_ = ByteString.EMPTY;
	      fileSize_ = 0L;
	      srcFilePath_ = "";
	    }
	    /**
	     * No required fields; the cache settles on 1.
	     */
	    public byte memoizedIsInitialized = -1;
	    public final boolean isInitialized() {
	      byte isInitialized = memoizedIsInitialized;
	      if (isInitialized != -1) return isInitialized == 1;

	      memoizedIsInitialized = 1;
	      return true;
	    }

	    /**
	     * Fields go out in number order, each only when its bit is set, with unknown fields last.
	     */
	    public void writeTo(CodedOutputStream output)
	                        throws IOException {
	      // Fills the size cache first.
	      getSerializedSize();
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        output.writeBytes(1, getFileNameBytes());
	      }
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        // The stored ByteString is written as it is.
	        output.writeBytes(2, fileData_);
	      }
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        // Writes the long's bits as an unsigned varint, so -1 comes out as the 10-byte
	        // encoding of 2^64 - 1.
	        output.writeUInt64(3, fileSize_);
	      }
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        output.writeBytes(4, getSrcFilePathBytes());
	      }
	      getUnknownFields().writeTo(output);
	    }

	    /**
	     * Cached byte count, -1 until computed.
	     */
	    public int memoizedSerializedSize = -1;
	    public int getSerializedSize() {
	      int size = memoizedSerializedSize;
	      if (size != -1) return size;

	      size = 0;
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        size += CodedOutputStream
	          .computeBytesSize(1, getFileNameBytes());
	      }
	      // For 1000 bytes of data: 1 tag byte, 2 length bytes and 1000 data bytes, 1003 in all.
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        size += CodedOutputStream
	          .computeBytesSize(2, fileData_);
	      }
	      // For fileSize 1000: 1 tag byte and 2 varint bytes, 3 in all.
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        size += CodedOutputStream
	          .computeUInt64Size(3, fileSize_);
	      }
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        size += CodedOutputStream
	          .computeBytesSize(4, getSrcFilePathBytes());
	      }
	      size += getUnknownFields().getSerializedSize();
	      // Cached for later calls.
	      memoizedSerializedSize = size;
	      return size;
	    }

	    public static final long serialVersionUID = 0L;
	    /**
	     * Java serialization is delegated to GeneratedMessage's replacement form.
	     */
	    @Override
	    public Object writeReplace()
	        throws ObjectStreamException {
	      return super.writeReplace();
	    }

	    /**
	     * All parse overloads delegate to PARSER.
	     */
	    public static File parseFrom(
	        ByteString data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static File parseFrom(
	        ByteString data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static File parseFrom(byte[] data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static File parseFrom(
	        byte[] data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static File parseFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static File parseFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }
	    /**
	     * Reads one length-prefixed File from a stream and returns null at the end of the stream.
	     */
	    public static File parseDelimitedFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input);
	    }
	    public static File parseDelimitedFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input, extensionRegistry);
	    }
	    public static File parseFrom(
	        CodedInputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static File parseFrom(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }

	    /**
	     * Fresh builder with fileName "temp.temp" and the rest empty or 0.
	     */
	    public static Builder newBuilder() { return Builder.create(); }
	    public Builder newBuilderForType() { return newBuilder(); }
	    /**
	     * Copies the prototype's present fields into a new builder.
	     */
	    public static Builder newBuilder(File prototype) {
	      return newBuilder().mergeFrom(prototype);
	    }
	    public Builder toBuilder() { return newBuilder(this); }

	    /**
	     * Builder tied to a parent, used when editing File entries inside Message.Builder.
	     */
	    @Override
	    public Builder newBuilderForType(
	        BuilderParent parent) {
	      Builder builder = new Builder(parent);
	      return builder;
	    }
	    /**
	     * Protobuf type {@code Proto.File}
	     */
	    public  static final class Builder extends
	        GeneratedMessage.Builder<Builder> implements
	        // @@protoc_insertion_point(builder_implements:Proto.File)
	        FileOrBuilder {
	      public static final Descriptors.Descriptor
	          getDescriptor() {
	        // Same descriptor as File.getDescriptor.
	        return Proto.internal_static_Proto_File_descriptor;
	      }

	      public FieldAccessorTable
	          internalGetFieldAccessorTable() {
	        // Same accessor table, bound to File and this Builder.
	        return Proto.internal_static_Proto_File_fieldAccessorTable
	            .ensureFieldAccessorsInitialized(
	                File.class, Builder.class);
	      }

	      public Builder() {
	        maybeForceBuilderInitialization();
	      }

	      private Builder(
	          BuilderParent parent) {
	        super(parent);
	        maybeForceBuilderInitialization();
	      }
	      /**
	       * Empty: File has no nested message fields.
	       */
	      private void maybeForceBuilderInitialization() {
	      }
	      public static Builder create() {
	        return new Builder();
	      }

	      /**
	       * Resets every field, with fileName back to "temp.temp", and clears all four bits.
	       */
	      public Builder clear() {
	        super.clear();
	        fileName_ = "temp.temp";
	        bitField0_ = (bitField0_ & ~0x00000001);
	        fileData_ = ByteString.EMPTY;
	        bitField0_ = (bitField0_ & ~0x00000002);
	        fileSize_ = 0L;
	        bitField0_ = (bitField0_ & ~0x00000004);
	        srcFilePath_ = "";
	        bitField0_ = (bitField0_ & ~0x00000008);
	        return this;
	      }

	      /**
	       * Copies through buildPartial and mergeFrom.
	       */
	      public Builder clone() {
	        return create().mergeFrom(buildPartial());
	      }

	      public Descriptors.Descriptor
	          getDescriptorForType() {
	        return Proto.internal_static_Proto_File_descriptor;
	      }

	      public File getDefaultInstanceForType() {
	        return File.getDefaultInstance();
	      }

	      /**
	       * Never throws in practice, because isInitialized always returns true.
	       */
	      public File build() {
	        File result = buildPartial();
	        if (!result.isInitialized()) {
	          throw newUninitializedMessageException(result);
	        }
	        return result;
	      }

	      /**
	       * Same bit layout on both sides, so bits copy straight across. For example, 0x06
	       * (fileData, fileSize) stays 0x06.
	       */
	      public File buildPartial() {
	        File result = new File(this);
	        int from_bitField0_ = bitField0_;
	        int to_bitField0_ = 0;
	        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
	          to_bitField0_ |= 0x00000001;
	        }
	        result.fileName_ = fileName_;
	        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
	          to_bitField0_ |= 0x00000002;
	        }
	        result.fileData_ = fileData_;
	        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
	          to_bitField0_ |= 0x00000004;
	        }
	        result.fileSize_ = fileSize_;
	        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
	          to_bitField0_ |= 0x00000008;
	        }
	        result.srcFilePath_ = srcFilePath_;
	        result.bitField0_ = to_bitField0_;
	        // Marks the builder clean for parent change tracking.
	        onBuilt();
	        return result;
	      }

	      /**
	       * Typed fast path; other message types merge reflectively in the superclass.
	       */
	      public Builder mergeFrom(com.google.protobuf.Message other) {
	        if (other instanceof File) {
	          return mergeFrom((File)other);
	        } else {
	          super.mergeFrom(other);
	          return this;
	        }
	      }

	      /**
	       * Fields present in other overwrite ours. Strings are copied as stored, and fileData is
	       * replaced rather than appended.
	       */
	      public Builder mergeFrom(File other) {
	        if (other == File.getDefaultInstance()) return this;
	        if (other.hasFileName()) {
	          bitField0_ |= 0x00000001;
	          fileName_ = other.fileName_;
	          onChanged();
	        }
	        if (other.hasFileData()) {
	          setFileData(other.getFileData());
	        }
	        if (other.hasFileSize()) {
	          setFileSize(other.getFileSize());
	        }
	        if (other.hasSrcFilePath()) {
	          bitField0_ |= 0x00000008;
	          srcFilePath_ = other.srcFilePath_;
	          onChanged();
	        }
	        // Unknown fields of both sides are combined.
	        this.mergeUnknownFields(other.getUnknownFields());
	        return this;
	      }

	      public final boolean isInitialized() {
	        // No required fields.
	        return true;
	      }

	      /**
	       * Parses and merges, merging a partial result before rethrowing on error.
	       */
	      public Builder mergeFrom(
	          CodedInputStream input,
	          ExtensionRegistryLite extensionRegistry)
	          throws IOException {
	        File parsedMessage = null;
	        try {
	          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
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
	      /**
	       * Same layout as the message bits.
	       */
	      public int bitField0_;

	      /**
	       * Starts as "temp.temp", the schema default.
	       */
	      public Object fileName_ = "temp.temp";
	      /**
	       * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	       */
	      public boolean hasFileName() {
	        return ((bitField0_ & 0x00000001) == 0x00000001);
	      }
	      /**
	       * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	       */
	      public String getFileName() {
	        // Caches the decoded String unconditionally, unlike the message getter.
	        Object ref = fileName_;
	        if (!(ref instanceof String)) {
	          String s = ((ByteString) ref)
	              .toStringUtf8();
	          fileName_ = s;
	          return s;
	        } else {
	          return (String) ref;
	        }
	      }
	      /**
	       * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	       */
	      public ByteString
	          getFileNameBytes() {
	        // Encodes once and caches the bytes.
	        Object ref = fileName_;
	        if (ref instanceof String) {
	          ByteString b = 
	              ByteString.copyFromUtf8(
	                  (String) ref);
	          fileName_ = b;
	          return b;
	        } else {
	          return (ByteString) ref;
	        }
	      }
	      /**
	       * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	       */
	      public Builder setFileName(
	          String value) {
	        // Null is refused.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000001;
	        fileName_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	       */
	      public Builder clearFileName() {
	        bitField0_ = (bitField0_ & ~0x00000001);
	        // Resets to "temp.temp", not to an empty string.
	        fileName_ = getDefaultInstance().getFileName();
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	       */
	      public Builder setFileNameBytes(
	          ByteString value) {
	        // Stores the bytes without a UTF-8 check.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000001;
	        fileName_ = value;
	        onChanged();
	        return this;
	      }

	      /**
	       * Starts as ByteString.EMPTY.
	       */
	      public ByteString fileData_ = ByteString.EMPTY;
	      /**
	       * <code>optional bytes fileData = 2;</code>
	       */
	      public boolean hasFileData() {
	        return ((bitField0_ & 0x00000002) == 0x00000002);
	      }
	      /**
	       * <code>optional bytes fileData = 2;</code>
	       */
	      public ByteString getFileData() {
	        return fileData_;
	      }
	      /**
	       * <code>optional bytes fileData = 2;</code>
	       */
	      public Builder setFileData(ByteString value) {
	        // Null is refused; an empty ByteString still marks the field present.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000002;
	        fileData_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional bytes fileData = 2;</code>
	       */
	      public Builder clearFileData() {
	        bitField0_ = (bitField0_ & ~0x00000002);
	        // Resets to ByteString.EMPTY.
	        fileData_ = getDefaultInstance().getFileData();
	        onChanged();
	        return this;
	      }

	      /**
	       * Java's default 0 matches the schema default.
	       */
	      public long fileSize_ ;
	      /**
	       * <code>optional uint64 fileSize = 3;</code>
	       */
	      public boolean hasFileSize() {
	        return ((bitField0_ & 0x00000004) == 0x00000004);
	      }
	      /**
	       * <code>optional uint64 fileSize = 3;</code>
	       */
	      public long getFileSize() {
	        return fileSize_;
	      }
	      /**
	       * <code>optional uint64 fileSize = 3;</code>
	       */
	      public Builder setFileSize(long value) {
	        // Any long is accepted; a negative value is written as a large unsigned number, so -1
	        // becomes 2^64 - 1 on the wire.
	        bitField0_ |= 0x00000004;
	        fileSize_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional uint64 fileSize = 3;</code>
	       */
	      public Builder clearFileSize() {
	        // Clears the bit and resets to 0.
	        bitField0_ = (bitField0_ & ~0x00000004);
	        fileSize_ = 0L;
	        onChanged();
	        return this;
	      }

	      /**
	       * String or ByteString, starting empty.
	       */
	      public Object srcFilePath_ = "";
	      /**
	       * <code>optional string srcFilePath = 4;</code>
	       */
	      public boolean hasSrcFilePath() {
	        return ((bitField0_ & 0x00000008) == 0x00000008);
	      }
	      /**
	       * <code>optional string srcFilePath = 4;</code>
	       */
	      public String getSrcFilePath() {
	        // Caches the decoded String unconditionally.
	        Object ref = srcFilePath_;
	        if (!(ref instanceof String)) {
	          String s = ((ByteString) ref)
	              .toStringUtf8();
	          srcFilePath_ = s;
	          return s;
	        } else {
	          return (String) ref;
	        }
	      }
	      /**
	       * <code>optional string srcFilePath = 4;</code>
	       */
	      public ByteString
	          getSrcFilePathBytes() {
	        // Encodes once and caches the bytes.
	        Object ref = srcFilePath_;
	        if (ref instanceof String) {
	          ByteString b = 
	              ByteString.copyFromUtf8(
	                  (String) ref);
	          srcFilePath_ = b;
	          return b;
	        } else {
	          return (ByteString) ref;
	        }
	      }
	      /**
	       * <code>optional string srcFilePath = 4;</code>
	       */
	      public Builder setSrcFilePath(
	          String value) {
	        // Null is refused.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000008;
	        srcFilePath_ = value;
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string srcFilePath = 4;</code>
	       */
	      public Builder clearSrcFilePath() {
	        bitField0_ = (bitField0_ & ~0x00000008);
	        // Resets to the empty string from the default instance.
	        srcFilePath_ = getDefaultInstance().getSrcFilePath();
	        onChanged();
	        return this;
	      }
	      /**
	       * <code>optional string srcFilePath = 4;</code>
	       */
	      public Builder setSrcFilePathBytes(
	          ByteString value) {
	        // Stores the bytes without a UTF-8 check.
	        if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000008;
	        srcFilePath_ = value;
	        onChanged();
	        return this;
	      }

	      // @@protoc_insertion_point(builder_scope:Proto.File)
	    }

	    static {
	      // Builds the shared empty File once the static fields are ready.
	      defaultInstance = new File(true);
	      defaultInstance.initFields();
	    }

	    // @@protoc_insertion_point(class_scope:Proto.File)
	  }
	  
	  /**
	   * Read view shared by File and File.Builder, and the element type of Message's
	   * getFileOrBuilderList.
	   */
	  public interface FileOrBuilder
	      extends com.google.protobuf.MessageOrBuilder {

	    /**
	     * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	     */
	    boolean hasFileName();
	    /**
	     * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	     */
	    String getFileName();
	    /**
	     * <code>optional string fileName = 1 [default = "temp.temp"];</code>
	     */
	    ByteString
	        getFileNameBytes();

	    /**
	     * <code>optional bytes fileData = 2;</code>
	     */
	    boolean hasFileData();
	    /**
	     * <code>optional bytes fileData = 2;</code>
	     */
	    ByteString getFileData();

	    /**
	     * <code>optional uint64 fileSize = 3;</code>
	     */
	    boolean hasFileSize();
	    /**
	     * <code>optional uint64 fileSize = 3;</code>
	     */
	    long getFileSize();

	    /**
	     * <code>optional string srcFilePath = 4;</code>
	     */
	    boolean hasSrcFilePath();
	    /**
	     * <code>optional string srcFilePath = 4;</code>
	     */
	    String getSrcFilePath();
	    /**
	     * <code>optional string srcFilePath = 4;</code>
	     */
	    ByteString
	        getSrcFilePathBytes();
	  }

}
