package com.zalrezo.remotedebugging.pbmsg;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RemoteDebug 
{
  public static Descriptors.FileDescriptor descriptor;
  public static Descriptors.Descriptor internal_static_com_zalrezo_remotedebugging_pbmsg_Login_descriptor;
  public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrezo_remotedebugging_pbmsg_Login_fieldAccessorTable;
  public static Descriptors.Descriptor internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_descriptor;
  public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_fieldAccessorTable;
  public static Descriptors.Descriptor internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_descriptor;
  public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_fieldAccessorTable;
  public static Descriptors.Descriptor internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_descriptor;
  public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_fieldAccessorTable;
  public static Descriptors.Descriptor internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_descriptor;
  public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_fieldAccessorTable;
  public static Descriptors.Descriptor internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_descriptor;
  public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_fieldAccessorTable;
  public static Descriptors.Descriptor internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_descriptor;
  public static GeneratedMessage.FieldAccessorTable internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }

  public static void registerAllExtensions(ExtensionRegistry registry)
  {
  }

  static
  {
    String[] descriptorData = { "\n\u0011RemoteDebug.proto\u0012\u001ecom.cyjh.remotedebugging.pbmsg\"\u00a7\u0001\n\u0005Login\u0012\r\n\u0005RpcId\u0018Z \u0002(\u0003\u0012\f\n\u0004UCID\u0018\u0001 \u0002(\u0003\u0012\u0013\n\u000bDebugIDCode\u0018\u0002 \u0002(\t\u0012\u0017\n\u000fDebugIDPassword\u0018\u0003 \u0002(\t\u0012\u000f\n\u0007IMToken\u0018\u0004 \u0002(\t\u0012B\n\nClientType\u0018\u0005 \u0002(\u000e2..com.cyjh.remotedebugging.pbmsg.ClientTypeEnum\"<\n\u000bLoginResult\u0012\r\n\u0005RpcId\u0018Z \u0002(\u0003\u0012\r\n\u0005Error\u0018[ \u0002(\u0005\u0012\u000f\n\u0007Message\u0018\\ \u0001(\t\"1\n\tHeartbeat\u0012\r\n\u0005RpcId\u0018Z \u0002(\u0003\u0012\u0015\n\rScriptRunning\u0018\u0001 \u0002(\b\"R\n\u000fHeartbeatResult\u0012\r\n\u0005RpcId\u0018Z \u0002(\u0003\u0012\r\n\u0005Error\u0018[ \u0002(\u0005\u0012\u000f\n\u0007Message\u0018\\ \u0001(\t",
        "\u0012\u0010\n\bDisabled\u0018\u0001 \u0002(\b\"o\n\u000bSendCommand\u0012\r\n\u0005RpcId\u0018Z \u0002(\u0003\u0012\u0013\n\u000bCommandData\u0018\u0001 \u0002(\f\u0012\f\n\u0004UCID\u0018\u0002 \u0002(\u0003\u0012\u0013\n\u000bDebugIDCode\u0018\u0003 \u0002(\t\u0012\u0019\n\u0011DeductTrafficSize\u0018\u0004 \u0001(\u0003\"B\n\u0011SendCommandResult\u0012\r\n\u0005RpcId\u0018Z \u0002(\u0003\u0012\r\n\u0005Error\u0018[ \u0002(\u0005\u0012\u000f\n\u0007Message\u0018\\ \u0001(\t\"\u0014\n\u0012RemoteClientClosed*$\n\u000eClientTypeEnum\u0012\u0006\n\u0002PC\u0010\u0001\u0012\n\n\u0006Mobile\u0010\u0002" };

    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
    {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor)
      {
        RemoteDebug.descriptor = fileDescriptor;
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Login_descriptor = (Descriptors.Descriptor)RemoteDebug.getDescriptor().getMessageTypes().get(0);
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Login_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Login_descriptor, new String[] { "RpcId", "UCID", "DebugIDCode", "DebugIDPassword", "IMToken", "ClientType" });
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_descriptor = (Descriptors.Descriptor)RemoteDebug.getDescriptor().getMessageTypes().get(1);
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_descriptor, new String[] { "RpcId", "Error", "Message" });
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_descriptor = (Descriptors.Descriptor)RemoteDebug.getDescriptor().getMessageTypes().get(2);
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_descriptor, new String[] { "RpcId", "ScriptRunning" });
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_descriptor = (Descriptors.Descriptor)RemoteDebug.getDescriptor().getMessageTypes().get(3);
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_descriptor, new String[] { "RpcId", "Error", "Message", "Disabled" });
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_descriptor = (Descriptors.Descriptor)RemoteDebug.getDescriptor().getMessageTypes().get(4);
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_descriptor, new String[] { "RpcId", "CommandData", "UCID", "DebugIDCode", "DeductTrafficSize" });
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_descriptor = (Descriptors.Descriptor)RemoteDebug.getDescriptor().getMessageTypes().get(5);
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_descriptor, new String[] { "RpcId", "Error", "Message" });
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_descriptor = (Descriptors.Descriptor)RemoteDebug.getDescriptor().getMessageTypes().get(6);
        RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_descriptor, new String[0]);
        return null;
      }
    };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
  }

  public static enum ClientTypeEnum
    implements ProtocolMessageEnum
  {
    PC(0, 1),
    Mobile(1, 2);

    public static final int Mobile_VALUE = 2;
    public static final int PC_VALUE = 1;
    public static Internal.EnumLiteMap<ClientTypeEnum> internalValueMap = new Internal.EnumLiteMap<ClientTypeEnum>()
    {
      public ClientTypeEnum findValueByNumber(int number)
      {
        return ClientTypeEnum.valueOf(number);
      }
    };
    public static final ClientTypeEnum[] VALUES = values();
    public final int index;
    public final int value;

    private ClientTypeEnum(int index, int value)
    {
      this.index = index;
      this.value = value;
    }

    public static final Descriptors.EnumDescriptor getDescriptor()
    {
      return (Descriptors.EnumDescriptor)RemoteDebug.getDescriptor().getEnumTypes().get(0);
    }

    public static Internal.EnumLiteMap<ClientTypeEnum> internalGetValueMap()
    {
      return internalValueMap;
    }

    public static ClientTypeEnum valueOf(int number)
    {
      switch (number)
      {
      default:
        return null;
      case 1:
        return PC;
      case 2:
      }
      return Mobile;
    }

    public static ClientTypeEnum valueOf(Descriptors.EnumValueDescriptor valueDescriptor)
    {
      if (valueDescriptor.getType() != getDescriptor())
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      return VALUES[valueDescriptor.getIndex()];
    }

    public final Descriptors.EnumDescriptor getDescriptorForType()
    {
      return getDescriptor();
    }

    public final int getNumber()
    {
      return this.value;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor()
    {
      return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
    }
  }

  public static final class HeartbeatResult extends GeneratedMessage
    implements RemoteDebug.HeartbeatResultOrBuilder
  {
    public static final int DISABLED_FIELD_NUMBER = 1;
    public static final int ERROR_FIELD_NUMBER = 91;
    public static final int MESSAGE_FIELD_NUMBER = 92;
    public static final int RPCID_FIELD_NUMBER = 90;
    public static final long serialVersionUID = 0L;
    public static Parser<HeartbeatResult> PARSER = new AbstractParser<HeartbeatResult>()
    {
      public HeartbeatResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new HeartbeatResult(input, extensionRegistry);
      }
    };
    public static final HeartbeatResult defaultInstance;
    public int bitField0_;
    public boolean disabled_;
    public int error_;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public Object message_;
    public long rpcId_;
    public final UnknownFieldSet unknownFields;

    static
    {
      RemoteDebug.HeartbeatResult instance = new HeartbeatResult(true);
      defaultInstance = instance;
      instance.initFields();
    }

    private HeartbeatResult(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private HeartbeatResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          default:
            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
              done = true;
            break;
          case 0:
            done = true;
            break;
          case 8:
            this.bitField0_ = (0x8 | this.bitField0_);
            this.disabled_ = input.readBool();
            break;
          case 720:
            this.bitField0_ = (0x1 | this.bitField0_);
            this.rpcId_ = input.readInt64();
            break;
          case 728:
            this.bitField0_ = (0x2 | this.bitField0_);
            this.error_ = input.readInt32();
            break;
          case 738:
            this.bitField0_ = (0x4 | this.bitField0_);
            this.message_ = input.readBytes();
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public HeartbeatResult(boolean noInit)
    {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static HeartbeatResult getDefaultInstance()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_descriptor;
    }

    private void initFields()
    {
      this.rpcId_ = 0L;
      this.error_ = 0;
      this.message_ = "";
      this.disabled_ = false;
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    public static Builder newBuilder(HeartbeatResult prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    public static HeartbeatResult parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static HeartbeatResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static HeartbeatResult parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static HeartbeatResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static HeartbeatResult parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static HeartbeatResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static HeartbeatResult parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static HeartbeatResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static HeartbeatResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static HeartbeatResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public HeartbeatResult getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public boolean getDisabled()
    {
      return this.disabled_;
    }

    public int getError()
    {
      return this.error_;
    }

    public String getMessage()
    {
      Object ref = this.message_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8())
        this.message_ = s;
      return s;
    }

    public ByteString getMessageBytes()
    {
      Object ref = this.message_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.message_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public Parser<HeartbeatResult> getParserForType()
    {
      return PARSER;
    }

    public long getRpcId()
    {
      return this.rpcId_;
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1)
        return size;
      int total = 0;
      if ((0x8 & this.bitField0_) == 8)
        total = 0 + CodedOutputStream.computeBoolSize(1, this.disabled_);
      if ((0x1 & this.bitField0_) == 1)
        total += CodedOutputStream.computeInt64Size(90, this.rpcId_);
      if ((0x2 & this.bitField0_) == 2)
        total += CodedOutputStream.computeInt32Size(91, this.error_);
      if ((0x4 & this.bitField0_) == 4)
        total += CodedOutputStream.computeBytesSize(92, getMessageBytes());
      int result = total + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = result;
      return result;
    }

    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    public boolean hasDisabled()
    {
      return (0x8 & this.bitField0_) == 8;
    }

    public boolean hasError()
    {
      return (0x2 & this.bitField0_) == 2;
    }

    public boolean hasMessage()
    {
      return (0x4 & this.bitField0_) == 4;
    }

    public boolean hasRpcId()
    {
      return (0x1 & this.bitField0_) == 1;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_fieldAccessorTable.ensureFieldAccessorsInitialized(HeartbeatResult.class, Builder.class);
    }

    public final boolean isInitialized()
    {
      int state = this.memoizedIsInitialized;
      if (state != -1)
        return state == 1;
      if (!hasRpcId())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasError())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDisabled())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    public Builder toBuilder()
    {
      return newBuilder(this);
    }

    public Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      return new Builder(parent);
    }

    public Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((0x8 & this.bitField0_) == 8)
        output.writeBool(1, this.disabled_);
      if ((0x1 & this.bitField0_) == 1)
        output.writeInt64(90, this.rpcId_);
      if ((0x2 & this.bitField0_) == 2)
        output.writeInt32(91, this.error_);
      if ((0x4 & this.bitField0_) == 4)
        output.writeBytes(92, getMessageBytes());
      getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessage.Builder<RemoteDebug.HeartbeatResult.Builder>
      implements RemoteDebug.HeartbeatResultOrBuilder
    {
      public int bitField0_;
      public boolean disabled_;
      public int error_;
      public Object message_ = "";
      public long rpcId_;

      public Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static Builder create()
      {
        return new Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_descriptor;
      }

      private void maybeForceBuilderInitialization()
      {
        if (GeneratedMessage.alwaysUseFieldBuilders);
      }

      public Builder clear()
      {
        super.clear();
        this.rpcId_ = 0L;
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.error_ = 0;
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.message_ = "";
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        this.disabled_ = false;
        this.bitField0_ = (0xFFFFFFF7 & this.bitField0_);
        return this;
      }

      public Builder clearDisabled()
      {
        this.bitField0_ = (0xFFFFFFF7 & this.bitField0_);
        this.disabled_ = false;
        onChanged();
        return this;
      }

      public Builder clearError()
      {
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.error_ = 0;
        onChanged();
        return this;
      }

      public Builder clearMessage()
      {
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        this.message_ = RemoteDebug.HeartbeatResult.getDefaultInstance().getMessage();
        onChanged();
        return this;
      }

      public Builder clearRpcId()
      {
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.rpcId_ = 0L;
        onChanged();
        return this;
      }

      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public RemoteDebug.HeartbeatResult build()
      {
        RemoteDebug.HeartbeatResult result = buildPartial();
        if (!result.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        return result;
      }

      public RemoteDebug.HeartbeatResult buildPartial()
      {
        RemoteDebug.HeartbeatResult result = new RemoteDebug.HeartbeatResult(this);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 0x1) == 1)
          to |= 0x1;
        result.rpcId_ = this.rpcId_;
        if ((from & 0x2) == 2)
          to |= 0x2;
        result.error_ = this.error_;
        if ((from & 0x4) == 4)
          to |= 0x4;
        result.message_ = this.message_;
        if ((from & 0x8) == 8)
          to |= 0x8;
        result.disabled_ = this.disabled_;
        result.bitField0_ = to;
        onBuilt();
        return result;
      }

      public RemoteDebug.HeartbeatResult getDefaultInstanceForType()
      {
        return RemoteDebug.HeartbeatResult.getDefaultInstance();
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_descriptor;
      }

      public boolean getDisabled()
      {
        return this.disabled_;
      }

      public int getError()
      {
        return this.error_;
      }

      public String getMessage()
      {
        Object ref = this.message_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.message_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getMessageBytes()
      {
        Object ref = this.message_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.message_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }

      public long getRpcId()
      {
        return this.rpcId_;
      }

      public boolean hasDisabled()
      {
        return (0x8 & this.bitField0_) == 8;
      }

      public boolean hasError()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      public boolean hasMessage()
      {
        return (0x4 & this.bitField0_) == 4;
      }

      public boolean hasRpcId()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_HeartbeatResult_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteDebug.HeartbeatResult.class, Builder.class);
      }

      public final boolean isInitialized()
      {
        if (!hasRpcId())
          return false;
        if (!hasError())
          return false;
        if (!hasDisabled())
          return false;
        return true;
      }

      public Builder mergeFrom(RemoteDebug.HeartbeatResult other)
      {
        if (other == RemoteDebug.HeartbeatResult.getDefaultInstance())
          return this;
        if (other.hasRpcId())
          setRpcId(other.getRpcId());
        if (other.hasError())
          setError(other.getError());
        if (other.hasMessage())
        {
          this.bitField0_ |= 4;
          this.message_ = other.message_;
          onChanged();
        }
        if (other.hasDisabled())
          setDisabled(other.getDisabled());
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(Message other)
      {
        if ((other instanceof RemoteDebug.HeartbeatResult))
          return mergeFrom((RemoteDebug.HeartbeatResult)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        RemoteDebug.HeartbeatResult parsed = null;
        try
        {
          parsed = RemoteDebug.HeartbeatResult.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsed = (RemoteDebug.HeartbeatResult)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsed != null)
            mergeFrom(parsed);
        }
        return this;
      }

      public Builder setDisabled(boolean value)
      {
        this.bitField0_ = (0x8 | this.bitField0_);
        this.disabled_ = value;
        onChanged();
        return this;
      }

      public Builder setError(int value)
      {
        this.bitField0_ = (0x2 | this.bitField0_);
        this.error_ = value;
        onChanged();
        return this;
      }

      public Builder setMessage(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x4 | this.bitField0_);
        this.message_ = value;
        onChanged();
        return this;
      }

      public Builder setMessageBytes(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x4 | this.bitField0_);
        this.message_ = value;
        onChanged();
        return this;
      }

      public Builder setRpcId(long value)
      {
        this.bitField0_ = (0x1 | this.bitField0_);
        this.rpcId_ = value;
        onChanged();
        return this;
      }
    }
  }

  public static abstract interface HeartbeatResultOrBuilder extends MessageOrBuilder
  {
    public abstract boolean getDisabled();

    public abstract int getError();

    public abstract String getMessage();

    public abstract ByteString getMessageBytes();

    public abstract long getRpcId();

    public abstract boolean hasDisabled();

    public abstract boolean hasError();

    public abstract boolean hasMessage();

    public abstract boolean hasRpcId();
  }

  public static final class Heartbeat extends GeneratedMessage
    implements RemoteDebug.HeartbeatOrBuilder
  {
    public static final int RPCID_FIELD_NUMBER = 90;
    public static final int SCRIPTRUNNING_FIELD_NUMBER = 1;
    public static final long serialVersionUID = 0L;
    public static Parser<Heartbeat> PARSER = new AbstractParser<Heartbeat>()
    {
      public Heartbeat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new Heartbeat(input, extensionRegistry);
      }
    };
    public static final Heartbeat defaultInstance;
    public int bitField0_;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public long rpcId_;
    public boolean scriptRunning_;
    public final UnknownFieldSet unknownFields;

    static
    {
      RemoteDebug.Heartbeat instance = new Heartbeat(true);
      defaultInstance = instance;
      instance.initFields();
    }

    private Heartbeat(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private Heartbeat(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          default:
            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
              done = true;
            break;
          case 0:
            done = true;
            break;
          case 8:
            this.bitField0_ = (0x2 | this.bitField0_);
            this.scriptRunning_ = input.readBool();
            break;
          case 720:
            this.bitField0_ = (0x1 | this.bitField0_);
            this.rpcId_ = input.readInt64();
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public Heartbeat(boolean noInit)
    {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Heartbeat getDefaultInstance()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_descriptor;
    }

    private void initFields()
    {
      this.rpcId_ = 0L;
      this.scriptRunning_ = false;
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    public static Builder newBuilder(Heartbeat prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    public static Heartbeat parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Heartbeat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Heartbeat parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static Heartbeat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Heartbeat parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static Heartbeat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Heartbeat parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static Heartbeat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Heartbeat parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static Heartbeat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public Heartbeat getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public Parser<Heartbeat> getParserForType()
    {
      return PARSER;
    }

    public long getRpcId()
    {
      return this.rpcId_;
    }

    public boolean getScriptRunning()
    {
      return this.scriptRunning_;
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1)
        return size;
      int total = 0;
      if ((0x2 & this.bitField0_) == 2)
        total = 0 + CodedOutputStream.computeBoolSize(1, this.scriptRunning_);
      if ((0x1 & this.bitField0_) == 1)
        total += CodedOutputStream.computeInt64Size(90, this.rpcId_);
      int result = total + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = result;
      return result;
    }

    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    public boolean hasRpcId()
    {
      return (0x1 & this.bitField0_) == 1;
    }

    public boolean hasScriptRunning()
    {
      return (0x2 & this.bitField0_) == 2;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_fieldAccessorTable.ensureFieldAccessorsInitialized(Heartbeat.class, Builder.class);
    }

    public final boolean isInitialized()
    {
      int state = this.memoizedIsInitialized;
      if (state != -1)
        return state == 1;
      if (!hasRpcId())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasScriptRunning())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    public Builder toBuilder()
    {
      return newBuilder(this);
    }

    public Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      return new Builder(parent);
    }

    public Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((0x2 & this.bitField0_) == 2)
        output.writeBool(1, this.scriptRunning_);
      if ((0x1 & this.bitField0_) == 1)
        output.writeInt64(90, this.rpcId_);
      getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessage.Builder<RemoteDebug.Heartbeat.Builder>
      implements RemoteDebug.HeartbeatOrBuilder
    {
      public int bitField0_;
      public long rpcId_;
      public boolean scriptRunning_;

      public Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static Builder create()
      {
        return new Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_descriptor;
      }

      private void maybeForceBuilderInitialization()
      {
        if (GeneratedMessage.alwaysUseFieldBuilders);
      }

      public Builder clear()
      {
        super.clear();
        this.rpcId_ = 0L;
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.scriptRunning_ = false;
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        return this;
      }

      public Builder clearRpcId()
      {
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.rpcId_ = 0L;
        onChanged();
        return this;
      }

      public Builder clearScriptRunning()
      {
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.scriptRunning_ = false;
        onChanged();
        return this;
      }

      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public RemoteDebug.Heartbeat build()
      {
        RemoteDebug.Heartbeat result = buildPartial();
        if (!result.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        return result;
      }

      public RemoteDebug.Heartbeat buildPartial()
      {
        RemoteDebug.Heartbeat result = new RemoteDebug.Heartbeat(this);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 0x1) == 1)
          to |= 0x1;
        result.rpcId_ = this.rpcId_;
        if ((from & 0x2) == 2)
          to |= 0x2;
        result.scriptRunning_ = this.scriptRunning_;
        result.bitField0_ = to;
        onBuilt();
        return result;
      }

      public RemoteDebug.Heartbeat getDefaultInstanceForType()
      {
        return RemoteDebug.Heartbeat.getDefaultInstance();
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_descriptor;
      }

      public long getRpcId()
      {
        return this.rpcId_;
      }

      public boolean getScriptRunning()
      {
        return this.scriptRunning_;
      }

      public boolean hasRpcId()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      public boolean hasScriptRunning()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Heartbeat_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteDebug.Heartbeat.class, Builder.class);
      }

      public final boolean isInitialized()
      {
        if (!hasRpcId())
          return false;
        if (!hasScriptRunning())
          return false;
        return true;
      }

      public Builder mergeFrom(RemoteDebug.Heartbeat other)
      {
        if (other == RemoteDebug.Heartbeat.getDefaultInstance())
          return this;
        if (other.hasRpcId())
          setRpcId(other.getRpcId());
        if (other.hasScriptRunning())
          setScriptRunning(other.getScriptRunning());
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(Message other)
      {
        if ((other instanceof RemoteDebug.Heartbeat))
          return mergeFrom((RemoteDebug.Heartbeat)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        RemoteDebug.Heartbeat parsed = null;
        try
        {
          parsed = RemoteDebug.Heartbeat.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsed = (RemoteDebug.Heartbeat)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsed != null)
            mergeFrom(parsed);
        }
        return this;
      }

      public Builder setRpcId(long value)
      {
        this.bitField0_ = (0x1 | this.bitField0_);
        this.rpcId_ = value;
        onChanged();
        return this;
      }

      public Builder setScriptRunning(boolean value)
      {
        this.bitField0_ = (0x2 | this.bitField0_);
        this.scriptRunning_ = value;
        onChanged();
        return this;
      }
    }
  }

  public static abstract interface HeartbeatOrBuilder extends MessageOrBuilder
  {
    public abstract long getRpcId();

    public abstract boolean getScriptRunning();

    public abstract boolean hasRpcId();

    public abstract boolean hasScriptRunning();
  }

  public static final class SendCommandResult extends GeneratedMessage
    implements RemoteDebug.SendCommandResultOrBuilder
  {
    public static final int ERROR_FIELD_NUMBER = 91;
    public static final int MESSAGE_FIELD_NUMBER = 92;
    public static final int RPCID_FIELD_NUMBER = 90;
    public static final long serialVersionUID = 0L;
    public static Parser<SendCommandResult> PARSER = new AbstractParser<SendCommandResult>()
    {
      public SendCommandResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new SendCommandResult(input, extensionRegistry);
      }
    };
    public static final SendCommandResult defaultInstance;
    public int bitField0_;
    public int error_;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public Object message_;
    public long rpcId_;
    public final UnknownFieldSet unknownFields;

    static
    {
      RemoteDebug.SendCommandResult instance = new SendCommandResult(true);
      defaultInstance = instance;
      instance.initFields();
    }

    private SendCommandResult(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private SendCommandResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          default:
            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
              done = true;
            break;
          case 0:
            done = true;
            break;
          case 720:
            this.bitField0_ = (0x1 | this.bitField0_);
            this.rpcId_ = input.readInt64();
            break;
          case 728:
            this.bitField0_ = (0x2 | this.bitField0_);
            this.error_ = input.readInt32();
            break;
          case 738:
            this.bitField0_ = (0x4 | this.bitField0_);
            this.message_ = input.readBytes();
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public SendCommandResult(boolean noInit)
    {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SendCommandResult getDefaultInstance()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_descriptor;
    }

    private void initFields()
    {
      this.rpcId_ = 0L;
      this.error_ = 0;
      this.message_ = "";
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    public static Builder newBuilder(SendCommandResult prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    public static SendCommandResult parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static SendCommandResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static SendCommandResult parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static SendCommandResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SendCommandResult parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static SendCommandResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static SendCommandResult parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static SendCommandResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static SendCommandResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static SendCommandResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public SendCommandResult getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public int getError()
    {
      return this.error_;
    }

    public String getMessage()
    {
      Object ref = this.message_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8())
        this.message_ = s;
      return s;
    }

    public ByteString getMessageBytes()
    {
      Object ref = this.message_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.message_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public Parser<SendCommandResult> getParserForType()
    {
      return PARSER;
    }

    public long getRpcId()
    {
      return this.rpcId_;
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1)
        return size;
      int total = 0;
      if ((0x1 & this.bitField0_) == 1)
        total = 0 + CodedOutputStream.computeInt64Size(90, this.rpcId_);
      if ((0x2 & this.bitField0_) == 2)
        total += CodedOutputStream.computeInt32Size(91, this.error_);
      if ((0x4 & this.bitField0_) == 4)
        total += CodedOutputStream.computeBytesSize(92, getMessageBytes());
      int result = total + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = result;
      return result;
    }

    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    public boolean hasError()
    {
      return (0x2 & this.bitField0_) == 2;
    }

    public boolean hasMessage()
    {
      return (0x4 & this.bitField0_) == 4;
    }

    public boolean hasRpcId()
    {
      return (0x1 & this.bitField0_) == 1;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_fieldAccessorTable.ensureFieldAccessorsInitialized(SendCommandResult.class, Builder.class);
    }

    public final boolean isInitialized()
    {
      int state = this.memoizedIsInitialized;
      if (state != -1)
        return state == 1;
      if (!hasRpcId())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasError())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    public Builder toBuilder()
    {
      return newBuilder(this);
    }

    public Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      return new Builder(parent);
    }

    public Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((0x1 & this.bitField0_) == 1)
        output.writeInt64(90, this.rpcId_);
      if ((0x2 & this.bitField0_) == 2)
        output.writeInt32(91, this.error_);
      if ((0x4 & this.bitField0_) == 4)
        output.writeBytes(92, getMessageBytes());
      getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessage.Builder<RemoteDebug.SendCommandResult.Builder>
      implements RemoteDebug.SendCommandResultOrBuilder
    {
      public int bitField0_;
      public int error_;
      public Object message_ = "";
      public long rpcId_;

      public Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static Builder create()
      {
        return new Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_descriptor;
      }

      private void maybeForceBuilderInitialization()
      {
        if (GeneratedMessage.alwaysUseFieldBuilders);
      }

      public Builder clear()
      {
        super.clear();
        this.rpcId_ = 0L;
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.error_ = 0;
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.message_ = "";
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        return this;
      }

      public Builder clearError()
      {
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.error_ = 0;
        onChanged();
        return this;
      }

      public Builder clearMessage()
      {
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        this.message_ = RemoteDebug.SendCommandResult.getDefaultInstance().getMessage();
        onChanged();
        return this;
      }

      public Builder clearRpcId()
      {
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.rpcId_ = 0L;
        onChanged();
        return this;
      }

      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public RemoteDebug.SendCommandResult build()
      {
        RemoteDebug.SendCommandResult result = buildPartial();
        if (!result.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        return result;
      }

      public RemoteDebug.SendCommandResult buildPartial()
      {
        RemoteDebug.SendCommandResult result = new RemoteDebug.SendCommandResult(this);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 0x1) == 1)
          to |= 0x1;
        result.rpcId_ = this.rpcId_;
        if ((from & 0x2) == 2)
          to |= 0x2;
        result.error_ = this.error_;
        if ((from & 0x4) == 4)
          to |= 0x4;
        result.message_ = this.message_;
        result.bitField0_ = to;
        onBuilt();
        return result;
      }

      public RemoteDebug.SendCommandResult getDefaultInstanceForType()
      {
        return RemoteDebug.SendCommandResult.getDefaultInstance();
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_descriptor;
      }

      public int getError()
      {
        return this.error_;
      }

      public String getMessage()
      {
        Object ref = this.message_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.message_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getMessageBytes()
      {
        Object ref = this.message_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.message_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }

      public long getRpcId()
      {
        return this.rpcId_;
      }

      public boolean hasError()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      public boolean hasMessage()
      {
        return (0x4 & this.bitField0_) == 4;
      }

      public boolean hasRpcId()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommandResult_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteDebug.SendCommandResult.class, Builder.class);
      }

      public final boolean isInitialized()
      {
        if (!hasRpcId())
          return false;
        if (!hasError())
          return false;
        return true;
      }

      public Builder mergeFrom(RemoteDebug.SendCommandResult other)
      {
        if (other == RemoteDebug.SendCommandResult.getDefaultInstance())
          return this;
        if (other.hasRpcId())
          setRpcId(other.getRpcId());
        if (other.hasError())
          setError(other.getError());
        if (other.hasMessage())
        {
          this.bitField0_ |= 4;
          this.message_ = other.message_;
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(Message other)
      {
        if ((other instanceof RemoteDebug.SendCommandResult))
          return mergeFrom((RemoteDebug.SendCommandResult)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        RemoteDebug.SendCommandResult parsed = null;
        try
        {
          parsed = RemoteDebug.SendCommandResult.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsed = (RemoteDebug.SendCommandResult)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsed != null)
            mergeFrom(parsed);
        }
        return this;
      }

      public Builder setError(int value)
      {
        this.bitField0_ = (0x2 | this.bitField0_);
        this.error_ = value;
        onChanged();
        return this;
      }

      public Builder setMessage(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x4 | this.bitField0_);
        this.message_ = value;
        onChanged();
        return this;
      }

      public Builder setMessageBytes(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x4 | this.bitField0_);
        this.message_ = value;
        onChanged();
        return this;
      }

      public Builder setRpcId(long value)
      {
        this.bitField0_ = (0x1 | this.bitField0_);
        this.rpcId_ = value;
        onChanged();
        return this;
      }
    }
  }

  public static abstract interface SendCommandResultOrBuilder extends MessageOrBuilder
  {
    public abstract int getError();

    public abstract String getMessage();

    public abstract ByteString getMessageBytes();

    public abstract long getRpcId();

    public abstract boolean hasError();

    public abstract boolean hasMessage();

    public abstract boolean hasRpcId();
  }

  public static final class SendCommand extends GeneratedMessage
    implements RemoteDebug.SendCommandOrBuilder
  {
    public static final int COMMANDDATA_FIELD_NUMBER = 1;
    public static final int DEBUGIDCODE_FIELD_NUMBER = 3;
    public static final int DEDUCTTRAFFICSIZE_FIELD_NUMBER = 4;
    public static final int RPCID_FIELD_NUMBER = 90;
    public static final int UCID_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0L;
    public static Parser<SendCommand> PARSER = new AbstractParser<SendCommand>()
    {
      public SendCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new SendCommand(input, extensionRegistry);
      }
    };
    public static final SendCommand defaultInstance;
    public int bitField0_;
    public ByteString commandData_;
    public long deductTrafficSize_;
    public Object debugIDCode_;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public long rpcId_;
    public long uCID_;
    public final UnknownFieldSet unknownFields;

    static
    {
      RemoteDebug.SendCommand instance = new SendCommand(true);
      defaultInstance = instance;
      instance.initFields();
    }

    private SendCommand(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private SendCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          default:
            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
              done = true;
            break;
          case 0:
            done = true;
            break;
          case 10:
            this.bitField0_ = (0x2 | this.bitField0_);
            this.commandData_ = input.readBytes();
            break;
          case 16:
            this.bitField0_ = (0x4 | this.bitField0_);
            this.uCID_ = input.readInt64();
            break;
          case 26:
            this.bitField0_ = (0x8 | this.bitField0_);
            this.debugIDCode_ = input.readBytes();
            break;
          case 32:
            this.bitField0_ = (0x10 | this.bitField0_);
            this.deductTrafficSize_ = input.readInt64();
            break;
          case 720:
            this.bitField0_ = (0x1 | this.bitField0_);
            this.rpcId_ = input.readInt64();
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public SendCommand(boolean noInit)
    {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SendCommand getDefaultInstance()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_descriptor;
    }

    private void initFields()
    {
      this.rpcId_ = 0L;
      this.commandData_ = ByteString.EMPTY;
      this.uCID_ = 0L;
      this.debugIDCode_ = "";
      this.deductTrafficSize_ = 0L;
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    public static Builder newBuilder(SendCommand prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    public static SendCommand parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static SendCommand parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static SendCommand parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static SendCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SendCommand parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static SendCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static SendCommand parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static SendCommand parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static SendCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static SendCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public SendCommand getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public ByteString getCommandData()
    {
      return this.commandData_;
    }

    public String getDebugIDCode()
    {
      Object ref = this.debugIDCode_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8())
        this.debugIDCode_ = s;
      return s;
    }

    public ByteString getDebugIDCodeBytes()
    {
      Object ref = this.debugIDCode_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.debugIDCode_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public long getDeductTrafficSize()
    {
      return this.deductTrafficSize_;
    }

    public Parser<SendCommand> getParserForType()
    {
      return PARSER;
    }

    public long getRpcId()
    {
      return this.rpcId_;
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1)
        return size;
      int total = 0;
      if ((0x2 & this.bitField0_) == 2)
        total = 0 + CodedOutputStream.computeBytesSize(1, this.commandData_);
      if ((0x4 & this.bitField0_) == 4)
        total += CodedOutputStream.computeInt64Size(2, this.uCID_);
      if ((0x8 & this.bitField0_) == 8)
        total += CodedOutputStream.computeBytesSize(3, getDebugIDCodeBytes());
      if ((0x10 & this.bitField0_) == 16)
        total += CodedOutputStream.computeInt64Size(4, this.deductTrafficSize_);
      if ((0x1 & this.bitField0_) == 1)
        total += CodedOutputStream.computeInt64Size(90, this.rpcId_);
      int result = total + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = result;
      return result;
    }

    public long getUCID()
    {
      return this.uCID_;
    }

    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    public boolean hasCommandData()
    {
      return (0x2 & this.bitField0_) == 2;
    }

    public boolean hasDebugIDCode()
    {
      return (0x8 & this.bitField0_) == 8;
    }

    public boolean hasDeductTrafficSize()
    {
      return (0x10 & this.bitField0_) == 16;
    }

    public boolean hasRpcId()
    {
      return (0x1 & this.bitField0_) == 1;
    }

    public boolean hasUCID()
    {
      return (0x4 & this.bitField0_) == 4;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_fieldAccessorTable.ensureFieldAccessorsInitialized(SendCommand.class, Builder.class);
    }

    public final boolean isInitialized()
    {
      int state = this.memoizedIsInitialized;
      if (state != -1)
        return state == 1;
      if (!hasRpcId())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCommandData())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUCID())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDebugIDCode())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    public Builder toBuilder()
    {
      return newBuilder(this);
    }

    public Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      return new Builder(parent);
    }

    public Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((0x2 & this.bitField0_) == 2)
        output.writeBytes(1, this.commandData_);
      if ((0x4 & this.bitField0_) == 4)
        output.writeInt64(2, this.uCID_);
      if ((0x8 & this.bitField0_) == 8)
        output.writeBytes(3, getDebugIDCodeBytes());
      if ((0x10 & this.bitField0_) == 16)
        output.writeInt64(4, this.deductTrafficSize_);
      if ((0x1 & this.bitField0_) == 1)
        output.writeInt64(90, this.rpcId_);
      getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessage.Builder<RemoteDebug.SendCommand.Builder>
      implements RemoteDebug.SendCommandOrBuilder
    {
      public int bitField0_;
      public ByteString commandData_ = ByteString.EMPTY;
      public long deductTrafficSize_;
      public Object debugIDCode_ = "";
      public long rpcId_;
      public long uCID_;

      public Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static Builder create()
      {
        return new Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_descriptor;
      }

      private void maybeForceBuilderInitialization()
      {
        if (GeneratedMessage.alwaysUseFieldBuilders);
      }

      public Builder clear()
      {
        super.clear();
        this.rpcId_ = 0L;
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.commandData_ = ByteString.EMPTY;
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.uCID_ = 0L;
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        this.debugIDCode_ = "";
        this.bitField0_ = (0xFFFFFFF7 & this.bitField0_);
        this.deductTrafficSize_ = 0L;
        this.bitField0_ = (0xFFFFFFEF & this.bitField0_);
        return this;
      }

      public Builder clearCommandData()
      {
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.commandData_ = RemoteDebug.SendCommand.getDefaultInstance().getCommandData();
        onChanged();
        return this;
      }

      public Builder clearDebugIDCode()
      {
        this.bitField0_ = (0xFFFFFFF7 & this.bitField0_);
        this.debugIDCode_ = RemoteDebug.SendCommand.getDefaultInstance().getDebugIDCode();
        onChanged();
        return this;
      }

      public Builder clearDeductTrafficSize()
      {
        this.bitField0_ = (0xFFFFFFEF & this.bitField0_);
        this.deductTrafficSize_ = 0L;
        onChanged();
        return this;
      }

      public Builder clearRpcId()
      {
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.rpcId_ = 0L;
        onChanged();
        return this;
      }

      public Builder clearUCID()
      {
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        this.uCID_ = 0L;
        onChanged();
        return this;
      }

      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public RemoteDebug.SendCommand build()
      {
        RemoteDebug.SendCommand result = buildPartial();
        if (!result.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        return result;
      }

      public RemoteDebug.SendCommand buildPartial()
      {
        RemoteDebug.SendCommand result = new RemoteDebug.SendCommand(this);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 0x1) == 1)
          to |= 0x1;
        result.rpcId_ = this.rpcId_;
        if ((from & 0x2) == 2)
          to |= 0x2;
        result.commandData_ = this.commandData_;
        if ((from & 0x4) == 4)
          to |= 0x4;
        result.uCID_ = this.uCID_;
        if ((from & 0x8) == 8)
          to |= 0x8;
        result.debugIDCode_ = this.debugIDCode_;
        if ((from & 0x10) == 16)
          to |= 0x10;
        result.deductTrafficSize_ = this.deductTrafficSize_;
        result.bitField0_ = to;
        onBuilt();
        return result;
      }

      public RemoteDebug.SendCommand getDefaultInstanceForType()
      {
        return RemoteDebug.SendCommand.getDefaultInstance();
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_descriptor;
      }

      public ByteString getCommandData()
      {
        return this.commandData_;
      }

      public String getDebugIDCode()
      {
        Object ref = this.debugIDCode_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.debugIDCode_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getDebugIDCodeBytes()
      {
        Object ref = this.debugIDCode_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.debugIDCode_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }

      public long getDeductTrafficSize()
      {
        return this.deductTrafficSize_;
      }

      public long getRpcId()
      {
        return this.rpcId_;
      }

      public long getUCID()
      {
        return this.uCID_;
      }

      public boolean hasCommandData()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      public boolean hasDebugIDCode()
      {
        return (0x8 & this.bitField0_) == 8;
      }

      public boolean hasDeductTrafficSize()
      {
        return (0x10 & this.bitField0_) == 16;
      }

      public boolean hasRpcId()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      public boolean hasUCID()
      {
        return (0x4 & this.bitField0_) == 4;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_SendCommand_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteDebug.SendCommand.class, Builder.class);
      }

      public final boolean isInitialized()
      {
        if (!hasRpcId())
          return false;
        if (!hasCommandData())
          return false;
        if (!hasUCID())
          return false;
        if (!hasDebugIDCode())
          return false;
        return true;
      }

      public Builder mergeFrom(RemoteDebug.SendCommand other)
      {
        if (other == RemoteDebug.SendCommand.getDefaultInstance())
          return this;
        if (other.hasRpcId())
          setRpcId(other.getRpcId());
        if (other.hasCommandData())
          setCommandData(other.getCommandData());
        if (other.hasUCID())
          setUCID(other.getUCID());
        if (other.hasDebugIDCode())
        {
          this.bitField0_ |= 8;
          this.debugIDCode_ = other.debugIDCode_;
          onChanged();
        }
        if (other.hasDeductTrafficSize())
          setDeductTrafficSize(other.getDeductTrafficSize());
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(Message other)
      {
        if ((other instanceof RemoteDebug.SendCommand))
          return mergeFrom((RemoteDebug.SendCommand)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        RemoteDebug.SendCommand parsed = null;
        try
        {
          parsed = RemoteDebug.SendCommand.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsed = (RemoteDebug.SendCommand)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsed != null)
            mergeFrom(parsed);
        }
        return this;
      }

      public Builder setCommandData(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x2 | this.bitField0_);
        this.commandData_ = value;
        onChanged();
        return this;
      }

      public Builder setDebugIDCode(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x8 | this.bitField0_);
        this.debugIDCode_ = value;
        onChanged();
        return this;
      }

      public Builder setDebugIDCodeBytes(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x8 | this.bitField0_);
        this.debugIDCode_ = value;
        onChanged();
        return this;
      }

      public Builder setDeductTrafficSize(long value)
      {
        this.bitField0_ = (0x10 | this.bitField0_);
        this.deductTrafficSize_ = value;
        onChanged();
        return this;
      }

      public Builder setRpcId(long value)
      {
        this.bitField0_ = (0x1 | this.bitField0_);
        this.rpcId_ = value;
        onChanged();
        return this;
      }

      public Builder setUCID(long value)
      {
        this.bitField0_ = (0x4 | this.bitField0_);
        this.uCID_ = value;
        onChanged();
        return this;
      }
    }
  }

  public static abstract interface SendCommandOrBuilder extends MessageOrBuilder
  {
    public abstract ByteString getCommandData();

    public abstract String getDebugIDCode();

    public abstract ByteString getDebugIDCodeBytes();

    public abstract long getDeductTrafficSize();

    public abstract long getRpcId();

    public abstract long getUCID();

    public abstract boolean hasCommandData();

    public abstract boolean hasDebugIDCode();

    public abstract boolean hasDeductTrafficSize();

    public abstract boolean hasRpcId();

    public abstract boolean hasUCID();
  }

  public static final class LoginResult extends GeneratedMessage
    implements RemoteDebug.LoginResultOrBuilder
  {
    public static final int ERROR_FIELD_NUMBER = 91;
    public static final int MESSAGE_FIELD_NUMBER = 92;
    public static final int RPCID_FIELD_NUMBER = 90;
    public static final long serialVersionUID = 0L;
    public static Parser<LoginResult> PARSER = new AbstractParser<LoginResult>()
    {
      public LoginResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new LoginResult(input, extensionRegistry);
      }
    };
    public static final LoginResult defaultInstance;
    public int bitField0_;
    public int error_;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public Object message_;
    public long rpcId_;
    public final UnknownFieldSet unknownFields;

    static
    {
      RemoteDebug.LoginResult instance = new LoginResult(true);
      defaultInstance = instance;
      instance.initFields();
    }

    private LoginResult(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private LoginResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          default:
            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
              done = true;
            break;
          case 0:
            done = true;
            break;
          case 720:
            this.bitField0_ = (0x1 | this.bitField0_);
            this.rpcId_ = input.readInt64();
            break;
          case 728:
            this.bitField0_ = (0x2 | this.bitField0_);
            this.error_ = input.readInt32();
            break;
          case 738:
            this.bitField0_ = (0x4 | this.bitField0_);
            this.message_ = input.readBytes();
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public LoginResult(boolean noInit)
    {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LoginResult getDefaultInstance()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_descriptor;
    }

    private void initFields()
    {
      this.rpcId_ = 0L;
      this.error_ = 0;
      this.message_ = "";
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    public static Builder newBuilder(LoginResult prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    public static LoginResult parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static LoginResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static LoginResult parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static LoginResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoginResult parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static LoginResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LoginResult parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static LoginResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LoginResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static LoginResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public LoginResult getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public int getError()
    {
      return this.error_;
    }

    public String getMessage()
    {
      Object ref = this.message_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8())
        this.message_ = s;
      return s;
    }

    public ByteString getMessageBytes()
    {
      Object ref = this.message_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.message_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public Parser<LoginResult> getParserForType()
    {
      return PARSER;
    }

    public long getRpcId()
    {
      return this.rpcId_;
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1)
        return size;
      int total = 0;
      if ((0x1 & this.bitField0_) == 1)
        total = 0 + CodedOutputStream.computeInt64Size(90, this.rpcId_);
      if ((0x2 & this.bitField0_) == 2)
        total += CodedOutputStream.computeInt32Size(91, this.error_);
      if ((0x4 & this.bitField0_) == 4)
        total += CodedOutputStream.computeBytesSize(92, getMessageBytes());
      int result = total + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = result;
      return result;
    }

    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    public boolean hasError()
    {
      return (0x2 & this.bitField0_) == 2;
    }

    public boolean hasMessage()
    {
      return (0x4 & this.bitField0_) == 4;
    }

    public boolean hasRpcId()
    {
      return (0x1 & this.bitField0_) == 1;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_fieldAccessorTable.ensureFieldAccessorsInitialized(LoginResult.class, Builder.class);
    }

    public final boolean isInitialized()
    {
      int state = this.memoizedIsInitialized;
      if (state != -1)
        return state == 1;
      if (!hasRpcId())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasError())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    public Builder toBuilder()
    {
      return newBuilder(this);
    }

    public Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      return new Builder(parent);
    }

    public Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((0x1 & this.bitField0_) == 1)
        output.writeInt64(90, this.rpcId_);
      if ((0x2 & this.bitField0_) == 2)
        output.writeInt32(91, this.error_);
      if ((0x4 & this.bitField0_) == 4)
        output.writeBytes(92, getMessageBytes());
      getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessage.Builder<RemoteDebug.LoginResult.Builder>
      implements RemoteDebug.LoginResultOrBuilder
    {
      public int bitField0_;
      public int error_;
      public long rpcId_;
      public Object message_ = "";

      public Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static Builder create()
      {
        return new Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_descriptor;
      }

      private void maybeForceBuilderInitialization()
      {
        if (GeneratedMessage.alwaysUseFieldBuilders);
      }

      public Builder clear()
      {
        super.clear();
        this.rpcId_ = 0L;
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.error_ = 0;
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.message_ = "";
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        return this;
      }

      public Builder clearError()
      {
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.error_ = 0;
        onChanged();
        return this;
      }

      public Builder clearMessage()
      {
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        this.message_ = RemoteDebug.LoginResult.getDefaultInstance().getMessage();
        onChanged();
        return this;
      }

      public Builder clearRpcId()
      {
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.rpcId_ = 0L;
        onChanged();
        return this;
      }

      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public RemoteDebug.LoginResult build()
      {
        RemoteDebug.LoginResult result = buildPartial();
        if (!result.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        return result;
      }

      public RemoteDebug.LoginResult buildPartial()
      {
        RemoteDebug.LoginResult result = new RemoteDebug.LoginResult(this);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 0x1) == 1)
          to |= 0x1;
        result.rpcId_ = this.rpcId_;
        if ((from & 0x2) == 2)
          to |= 0x2;
        result.error_ = this.error_;
        if ((from & 0x4) == 4)
          to |= 0x4;
        result.message_ = this.message_;
        result.bitField0_ = to;
        onBuilt();
        return result;
      }

      public RemoteDebug.LoginResult getDefaultInstanceForType()
      {
        return RemoteDebug.LoginResult.getDefaultInstance();
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_descriptor;
      }

      public int getError()
      {
        return this.error_;
      }

      public String getMessage()
      {
        Object ref = this.message_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.message_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getMessageBytes()
      {
        Object ref = this.message_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.message_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }

      public long getRpcId()
      {
        return this.rpcId_;
      }

      public boolean hasError()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      public boolean hasMessage()
      {
        return (0x4 & this.bitField0_) == 4;
      }

      public boolean hasRpcId()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_LoginResult_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteDebug.LoginResult.class, Builder.class);
      }

      public final boolean isInitialized()
      {
        if (!hasRpcId())
          return false;
        if (!hasError())
          return false;
        return true;
      }

      public Builder mergeFrom(RemoteDebug.LoginResult other)
      {
        if (other == RemoteDebug.LoginResult.getDefaultInstance())
          return this;
        if (other.hasRpcId())
          setRpcId(other.getRpcId());
        if (other.hasError())
          setError(other.getError());
        if (other.hasMessage())
        {
          this.bitField0_ |= 4;
          this.message_ = other.message_;
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(Message other)
      {
        if ((other instanceof RemoteDebug.LoginResult))
          return mergeFrom((RemoteDebug.LoginResult)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        RemoteDebug.LoginResult parsed = null;
        try
        {
          parsed = RemoteDebug.LoginResult.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsed = (RemoteDebug.LoginResult)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsed != null)
            mergeFrom(parsed);
        }
        return this;
      }

      public Builder setError(int value)
      {
        this.bitField0_ = (0x2 | this.bitField0_);
        this.error_ = value;
        onChanged();
        return this;
      }

      public Builder setMessage(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x4 | this.bitField0_);
        this.message_ = value;
        onChanged();
        return this;
      }

      public Builder setMessageBytes(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x4 | this.bitField0_);
        this.message_ = value;
        onChanged();
        return this;
      }

      public Builder setRpcId(long value)
      {
        this.bitField0_ = (0x1 | this.bitField0_);
        this.rpcId_ = value;
        onChanged();
        return this;
      }
    }
  }

  public static abstract interface LoginResultOrBuilder extends MessageOrBuilder
  {
    public abstract int getError();

    public abstract String getMessage();

    public abstract ByteString getMessageBytes();

    public abstract long getRpcId();

    public abstract boolean hasError();

    public abstract boolean hasMessage();

    public abstract boolean hasRpcId();
  }

  public static final class Login extends GeneratedMessage
    implements RemoteDebug.LoginOrBuilder
  {
    public static final int CLIENTTYPE_FIELD_NUMBER = 5;
    public static final int DEBUGIDCODE_FIELD_NUMBER = 2;
    public static final int DEBUGIDPASSWORD_FIELD_NUMBER = 3;
    public static final int IMTOKEN_FIELD_NUMBER = 4;
    public static final int RPCID_FIELD_NUMBER = 90;
    public static final int UCID_FIELD_NUMBER = 1;
    public static final long serialVersionUID = 0L;
    public static Parser<Login> PARSER = new AbstractParser<Login>()
    {
      public Login parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new Login(input, extensionRegistry);
      }
    };
    public static final Login defaultInstance;
    public int bitField0_;
    public RemoteDebug.ClientTypeEnum clientType_;
    public Object debugIDCode_;
    public Object debugIDPassword_;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public Object iMToken_;
    public long rpcId_;
    public long uCID_;
    public final UnknownFieldSet unknownFields;

    static
    {
      RemoteDebug.Login instance = new Login(true);
      defaultInstance = instance;
      instance.initFields();
    }

    private Login(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private Login(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          default:
            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
              done = true;
            break;
          case 0:
            done = true;
            break;
          case 8:
            this.bitField0_ = (0x2 | this.bitField0_);
            this.uCID_ = input.readInt64();
            break;
          case 18:
            this.bitField0_ = (0x4 | this.bitField0_);
            this.debugIDCode_ = input.readBytes();
            break;
          case 26:
            this.bitField0_ = (0x8 | this.bitField0_);
            this.debugIDPassword_ = input.readBytes();
            break;
          case 34:
            this.bitField0_ = (0x10 | this.bitField0_);
            this.iMToken_ = input.readBytes();
            break;
          case 40:
            int rawValue = input.readEnum();
            RemoteDebug.ClientTypeEnum clientType = RemoteDebug.ClientTypeEnum.valueOf(rawValue);
            if (clientType == null)
            {
              // Unknown enum numbers are kept as unknown varint fields
              unknownFieldsBuilder.mergeVarintField(5, rawValue);
            }
            else
            {
              this.bitField0_ = (0x20 | this.bitField0_);
              this.clientType_ = clientType;
            }
            break;
          case 720:
            this.bitField0_ = (0x1 | this.bitField0_);
            this.rpcId_ = input.readInt64();
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public Login(boolean noInit)
    {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Login getDefaultInstance()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Login_descriptor;
    }

    private void initFields()
    {
      this.rpcId_ = 0L;
      this.uCID_ = 0L;
      this.debugIDCode_ = "";
      this.debugIDPassword_ = "";
      this.iMToken_ = "";
      this.clientType_ = RemoteDebug.ClientTypeEnum.PC;
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    public static Builder newBuilder(Login prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    public static Login parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Login parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Login parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static Login parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Login parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static Login parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Login parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static Login parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Login parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static Login parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public RemoteDebug.ClientTypeEnum getClientType()
    {
      return this.clientType_;
    }

    public String getDebugIDCode()
    {
      Object ref = this.debugIDCode_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8())
        this.debugIDCode_ = s;
      return s;
    }

    public ByteString getDebugIDCodeBytes()
    {
      Object ref = this.debugIDCode_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.debugIDCode_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public String getDebugIDPassword()
    {
      Object ref = this.debugIDPassword_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8())
        this.debugIDPassword_ = s;
      return s;
    }

    public ByteString getDebugIDPasswordBytes()
    {
      Object ref = this.debugIDPassword_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.debugIDPassword_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public Login getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public String getIMToken()
    {
      Object ref = this.iMToken_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8())
        this.iMToken_ = s;
      return s;
    }

    public ByteString getIMTokenBytes()
    {
      Object ref = this.iMToken_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.iMToken_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public Parser<Login> getParserForType()
    {
      return PARSER;
    }

    public long getRpcId()
    {
      return this.rpcId_;
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1)
        return size;
      int total = 0;
      if ((0x2 & this.bitField0_) == 2)
        total = 0 + CodedOutputStream.computeInt64Size(1, this.uCID_);
      if ((0x4 & this.bitField0_) == 4)
        total += CodedOutputStream.computeBytesSize(2, getDebugIDCodeBytes());
      if ((0x8 & this.bitField0_) == 8)
        total += CodedOutputStream.computeBytesSize(3, getDebugIDPasswordBytes());
      if ((0x10 & this.bitField0_) == 16)
        total += CodedOutputStream.computeBytesSize(4, getIMTokenBytes());
      if ((0x20 & this.bitField0_) == 32)
        total += CodedOutputStream.computeEnumSize(5, this.clientType_.getNumber());
      if ((0x1 & this.bitField0_) == 1)
        total += CodedOutputStream.computeInt64Size(90, this.rpcId_);
      int result = total + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = result;
      return result;
    }

    public long getUCID()
    {
      return this.uCID_;
    }

    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    public boolean hasClientType()
    {
      return (0x20 & this.bitField0_) == 32;
    }

    public boolean hasDebugIDCode()
    {
      return (0x4 & this.bitField0_) == 4;
    }

    public boolean hasDebugIDPassword()
    {
      return (0x8 & this.bitField0_) == 8;
    }

    public boolean hasIMToken()
    {
      return (0x10 & this.bitField0_) == 16;
    }

    public boolean hasRpcId()
    {
      return (0x1 & this.bitField0_) == 1;
    }

    public boolean hasUCID()
    {
      return (0x2 & this.bitField0_) == 2;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Login_fieldAccessorTable.ensureFieldAccessorsInitialized(Login.class, Builder.class);
    }

    public final boolean isInitialized()
    {
      int state = this.memoizedIsInitialized;
      if (state != -1)
        return state == 1;
      if (!hasRpcId())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUCID())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDebugIDCode())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDebugIDPassword())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasIMToken())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasClientType())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    public Builder toBuilder()
    {
      return newBuilder(this);
    }

    public Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      return new Builder(parent);
    }

    public Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((0x2 & this.bitField0_) == 2)
        output.writeInt64(1, this.uCID_);
      if ((0x4 & this.bitField0_) == 4)
        output.writeBytes(2, getDebugIDCodeBytes());
      if ((0x8 & this.bitField0_) == 8)
        output.writeBytes(3, getDebugIDPasswordBytes());
      if ((0x10 & this.bitField0_) == 16)
        output.writeBytes(4, getIMTokenBytes());
      if ((0x20 & this.bitField0_) == 32)
        output.writeEnum(5, this.clientType_.getNumber());
      if ((0x1 & this.bitField0_) == 1)
        output.writeInt64(90, this.rpcId_);
      getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessage.Builder<RemoteDebug.Login.Builder>
      implements RemoteDebug.LoginOrBuilder
    {
      public int bitField0_;
      public RemoteDebug.ClientTypeEnum clientType_ = RemoteDebug.ClientTypeEnum.PC;
      public Object debugIDCode_ = "";
      public Object debugIDPassword_ = "";
      public Object iMToken_ = "";
      public long rpcId_;
      public long uCID_;

      public Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static Builder create()
      {
        return new Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Login_descriptor;
      }

      private void maybeForceBuilderInitialization()
      {
        if (GeneratedMessage.alwaysUseFieldBuilders);
      }

      public Builder clear()
      {
        super.clear();
        this.rpcId_ = 0L;
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.uCID_ = 0L;
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.debugIDCode_ = "";
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        this.debugIDPassword_ = "";
        this.bitField0_ = (0xFFFFFFF7 & this.bitField0_);
        this.iMToken_ = "";
        this.bitField0_ = (0xFFFFFFEF & this.bitField0_);
        this.clientType_ = RemoteDebug.ClientTypeEnum.PC;
        this.bitField0_ = (0xFFFFFFDF & this.bitField0_);
        return this;
      }

      public Builder clearClientType()
      {
        this.bitField0_ = (0xFFFFFFDF & this.bitField0_);
        this.clientType_ = RemoteDebug.ClientTypeEnum.PC;
        onChanged();
        return this;
      }

      public Builder clearDebugIDCode()
      {
        this.bitField0_ = (0xFFFFFFFB & this.bitField0_);
        this.debugIDCode_ = RemoteDebug.Login.getDefaultInstance().getDebugIDCode();
        onChanged();
        return this;
      }

      public Builder clearDebugIDPassword()
      {
        this.bitField0_ = (0xFFFFFFF7 & this.bitField0_);
        this.debugIDPassword_ = RemoteDebug.Login.getDefaultInstance().getDebugIDPassword();
        onChanged();
        return this;
      }

      public Builder clearIMToken()
      {
        this.bitField0_ = (0xFFFFFFEF & this.bitField0_);
        this.iMToken_ = RemoteDebug.Login.getDefaultInstance().getIMToken();
        onChanged();
        return this;
      }

      public Builder clearRpcId()
      {
        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
        this.rpcId_ = 0L;
        onChanged();
        return this;
      }

      public Builder clearUCID()
      {
        this.bitField0_ = (0xFFFFFFFD & this.bitField0_);
        this.uCID_ = 0L;
        onChanged();
        return this;
      }

      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public RemoteDebug.Login build()
      {
        RemoteDebug.Login result = buildPartial();
        if (!result.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        return result;
      }

      public RemoteDebug.Login buildPartial()
      {
        RemoteDebug.Login result = new RemoteDebug.Login(this);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 0x1) == 1)
          to |= 0x1;
        result.rpcId_ = this.rpcId_;
        if ((from & 0x2) == 2)
          to |= 0x2;
        result.uCID_ = this.uCID_;
        if ((from & 0x4) == 4)
          to |= 0x4;
        result.debugIDCode_ = this.debugIDCode_;
        if ((from & 0x8) == 8)
          to |= 0x8;
        result.debugIDPassword_ = this.debugIDPassword_;
        if ((from & 0x10) == 16)
          to |= 0x10;
        result.iMToken_ = this.iMToken_;
        if ((from & 0x20) == 32)
          to |= 0x20;
        result.clientType_ = this.clientType_;
        result.bitField0_ = to;
        onBuilt();
        return result;
      }

      public RemoteDebug.Login getDefaultInstanceForType()
      {
        return RemoteDebug.Login.getDefaultInstance();
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Login_descriptor;
      }

      public RemoteDebug.ClientTypeEnum getClientType()
      {
        return this.clientType_;
      }

      public String getDebugIDCode()
      {
        Object ref = this.debugIDCode_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.debugIDCode_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getDebugIDCodeBytes()
      {
        Object ref = this.debugIDCode_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.debugIDCode_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }

      public String getDebugIDPassword()
      {
        Object ref = this.debugIDPassword_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.debugIDPassword_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getDebugIDPasswordBytes()
      {
        Object ref = this.debugIDPassword_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.debugIDPassword_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }

      public String getIMToken()
      {
        Object ref = this.iMToken_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.iMToken_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getIMTokenBytes()
      {
        Object ref = this.iMToken_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.iMToken_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }

      public long getRpcId()
      {
        return this.rpcId_;
      }

      public long getUCID()
      {
        return this.uCID_;
      }

      public boolean hasClientType()
      {
        return (0x20 & this.bitField0_) == 32;
      }

      public boolean hasDebugIDCode()
      {
        return (0x4 & this.bitField0_) == 4;
      }

      public boolean hasDebugIDPassword()
      {
        return (0x8 & this.bitField0_) == 8;
      }

      public boolean hasIMToken()
      {
        return (0x10 & this.bitField0_) == 16;
      }

      public boolean hasRpcId()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      public boolean hasUCID()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_Login_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteDebug.Login.class, Builder.class);
      }

      public final boolean isInitialized()
      {
        if (!hasRpcId())
          return false;
        if (!hasUCID())
          return false;
        if (!hasDebugIDCode())
          return false;
        if (!hasDebugIDPassword())
          return false;
        if (!hasIMToken())
          return false;
        if (!hasClientType())
          return false;
        return true;
      }

      public Builder mergeFrom(RemoteDebug.Login other)
      {
        if (other == RemoteDebug.Login.getDefaultInstance())
          return this;
        if (other.hasRpcId())
          setRpcId(other.getRpcId());
        if (other.hasUCID())
          setUCID(other.getUCID());
        if (other.hasDebugIDCode())
        {
          this.bitField0_ |= 4;
          this.debugIDCode_ = other.debugIDCode_;
          onChanged();
        }
        if (other.hasDebugIDPassword())
        {
          this.bitField0_ |= 8;
          this.debugIDPassword_ = other.debugIDPassword_;
          onChanged();
        }
        if (other.hasIMToken())
        {
          this.bitField0_ |= 16;
          this.iMToken_ = other.iMToken_;
          onChanged();
        }
        if (other.hasClientType())
          setClientType(other.getClientType());
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(Message other)
      {
        if ((other instanceof RemoteDebug.Login))
          return mergeFrom((RemoteDebug.Login)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        RemoteDebug.Login parsed = null;
        try
        {
          parsed = RemoteDebug.Login.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsed = (RemoteDebug.Login)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsed != null)
            mergeFrom(parsed);
        }
        return this;
      }

      public Builder setClientType(RemoteDebug.ClientTypeEnum value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x20 | this.bitField0_);
        this.clientType_ = value;
        onChanged();
        return this;
      }

      public Builder setDebugIDCode(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x4 | this.bitField0_);
        this.debugIDCode_ = value;
        onChanged();
        return this;
      }

      public Builder setDebugIDCodeBytes(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x4 | this.bitField0_);
        this.debugIDCode_ = value;
        onChanged();
        return this;
      }

      public Builder setDebugIDPassword(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x8 | this.bitField0_);
        this.debugIDPassword_ = value;
        onChanged();
        return this;
      }

      public Builder setDebugIDPasswordBytes(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x8 | this.bitField0_);
        this.debugIDPassword_ = value;
        onChanged();
        return this;
      }

      public Builder setIMToken(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x10 | this.bitField0_);
        this.iMToken_ = value;
        onChanged();
        return this;
      }

      public Builder setIMTokenBytes(ByteString value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ = (0x10 | this.bitField0_);
        this.iMToken_ = value;
        onChanged();
        return this;
      }

      public Builder setRpcId(long value)
      {
        this.bitField0_ = (0x1 | this.bitField0_);
        this.rpcId_ = value;
        onChanged();
        return this;
      }

      public Builder setUCID(long value)
      {
        this.bitField0_ = (0x2 | this.bitField0_);
        this.uCID_ = value;
        onChanged();
        return this;
      }
    }
  }

  public static abstract interface LoginOrBuilder extends MessageOrBuilder
  {
    public abstract RemoteDebug.ClientTypeEnum getClientType();

    public abstract String getDebugIDCode();

    public abstract ByteString getDebugIDCodeBytes();

    public abstract String getDebugIDPassword();

    public abstract ByteString getDebugIDPasswordBytes();

    public abstract String getIMToken();

    public abstract ByteString getIMTokenBytes();

    public abstract long getRpcId();

    public abstract long getUCID();

    public abstract boolean hasClientType();

    public abstract boolean hasDebugIDCode();

    public abstract boolean hasDebugIDPassword();

    public abstract boolean hasIMToken();

    public abstract boolean hasRpcId();

    public abstract boolean hasUCID();
  }

  public static final class RemoteClientClosed extends GeneratedMessage
    implements RemoteDebug.RemoteClientClosedOrBuilder
  {
    public static final long serialVersionUID = 0L;
    public static Parser<RemoteClientClosed> PARSER = new AbstractParser<RemoteClientClosed>()
    {
      public RemoteClientClosed parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new RemoteClientClosed(input, extensionRegistry);
      }
    };
    public static final RemoteClientClosed defaultInstance;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public final UnknownFieldSet unknownFields;

    static
    {
      RemoteDebug.RemoteClientClosed instance = new RemoteClientClosed(true);
      defaultInstance = instance;
      instance.initFields();
    }

    private RemoteClientClosed(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private RemoteClientClosed(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          default:
            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
              done = true;
            break;
          case 0:
            done = true;
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public RemoteClientClosed(boolean noInit)
    {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RemoteClientClosed getDefaultInstance()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_descriptor;
    }

    private void initFields()
    {
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    public static Builder newBuilder(RemoteClientClosed prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    public static RemoteClientClosed parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input);
    }

    public static RemoteClientClosed parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RemoteClientClosed parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static RemoteClientClosed parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RemoteClientClosed parseFrom(CodedInputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static RemoteClientClosed parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RemoteClientClosed parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }

    public static RemoteClientClosed parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RemoteClientClosed parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static RemoteClientClosed parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public RemoteClientClosed getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public Parser<RemoteClientClosed> getParserForType()
    {
      return PARSER;
    }

    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1)
        return size;
      int result = 0 + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = result;
      return result;
    }

    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteClientClosed.class, Builder.class);
    }

    public final boolean isInitialized()
    {
      int state = this.memoizedIsInitialized;
      if (state != -1)
        return state == 1;
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    public Builder toBuilder()
    {
      return newBuilder(this);
    }

    public Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      return new Builder(parent);
    }

    public Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      getUnknownFields().writeTo(output);
    }

    public static final class Builder extends GeneratedMessage.Builder<RemoteDebug.RemoteClientClosed.Builder>
      implements RemoteDebug.RemoteClientClosedOrBuilder
    {
      public Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public static Builder create()
      {
        return new Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_descriptor;
      }

      private void maybeForceBuilderInitialization()
      {
        if (GeneratedMessage.alwaysUseFieldBuilders);
      }

      public Builder clear()
      {
        super.clear();
        return this;
      }

      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public RemoteDebug.RemoteClientClosed build()
      {
        RemoteDebug.RemoteClientClosed result = buildPartial();
        if (!result.isInitialized())
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        return result;
      }

      public RemoteDebug.RemoteClientClosed buildPartial()
      {
        RemoteDebug.RemoteClientClosed result = new RemoteDebug.RemoteClientClosed(this);
        onBuilt();
        return result;
      }

      public RemoteDebug.RemoteClientClosed getDefaultInstanceForType()
      {
        return RemoteDebug.RemoteClientClosed.getDefaultInstance();
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_descriptor;
      }

      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return RemoteDebug.internal_static_com_zalrezo_remotedebugging_pbmsg_RemoteClientClosed_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteDebug.RemoteClientClosed.class, Builder.class);
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public Builder mergeFrom(RemoteDebug.RemoteClientClosed other)
      {
        if (other == RemoteDebug.RemoteClientClosed.getDefaultInstance())
          return this;
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(Message other)
      {
        if ((other instanceof RemoteDebug.RemoteClientClosed))
          return mergeFrom((RemoteDebug.RemoteClientClosed)other);
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        RemoteDebug.RemoteClientClosed parsed = null;
        try
        {
          parsed = RemoteDebug.RemoteClientClosed.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsed = (RemoteDebug.RemoteClientClosed)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsed != null)
            mergeFrom(parsed);
        }
        return this;
      }
    }
  }

  public static abstract interface RemoteClientClosedOrBuilder extends MessageOrBuilder
  {
  }
}
